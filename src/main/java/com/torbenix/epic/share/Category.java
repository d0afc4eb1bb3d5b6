/*
 * One of the user's word books: its name and the image taken from its vocabulary text.
 */
package com.torbenix.epic.share;

public class Category {
    private final String categoryName;
    private final String categoryImage;

    public Category(String categoryName, String categoryImage) {
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
