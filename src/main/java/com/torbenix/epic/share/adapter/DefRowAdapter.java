/*
 * Shows a flat list of DefItem rows in a RecyclerView and picks one of four row layouts for each
 * item from its flags: header, user-editable definition, AI explanation, or dictionary definition.
 * The hosting activity reports results through the public mutators (setAiExplain, setExplainError,
 * showError, showErrorItem, notiAddedWord, triggerAddedDefinition). These change items in place
 * and ask for a rebind, and onBindViewHolder then redraws each row from item state alone. Click
 * handlers cast the context to TestActivity and call it to add words, fetch AI explanations, or
 * open the upgrade screen. One adapter-wide isAdding flag lets only one add request run at a time;
 * the add buttons set it and the result callbacks clear it.
 */
package com.torbenix.epic.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenix.epic.R;
import com.torbenix.epic.share.AddedDefinition;
import com.torbenix.epic.share.DefItem;
import com.torbenix.epic.share.Definition;
import com.torbenix.epic.share.ItemError;
import com.torbenix.epic.share.TestActivity;

import io.noties.markwon.Markwon;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps its own list of DefItem rows. The item objects are shared with whoever supplied them,
 * because the list copy holds the same references.
 */
public class DefRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a TestActivity, because every click handler casts it to reach the activity. It is
     * also used for resources, drawables and the input-method service.
     */
    private Context context;
    /**
     * Filled only by setData and updateData. The mutators change DefItem objects in place rather
     * than replacing entries, so positions stay stable between notifications.
     */
    private ArrayList<DefItem> data;
    RecyclerView mRecyclerView;
    /**
     * True while an add-word request is pending. Every add button returns early while it is set,
     * so only one request is in flight at a time. showError, showErrorItem, notiAddedWord and
     * triggerAddedDefinition clear it.
     */
    private boolean isAdding;
    /**
     * Formatted into the AI row texts at bind time. It is also compared with curQuery on click:
     * with maxQuery 5, curQuery 6 gives -1 and shows the limit error, while curQuery 5 gives 0 and
     * lets the request through.
     */
    private int maxQuery;
    private int curQuery;
    private Set<Integer> setId = new HashSet<>();
    /**
     * When true, add buttons are hidden, the AI upgrade banner is shown, and AI row clicks go to
     * showAddError instead of fetching.
     */
    private boolean notLogin = false;
    /**
     * When true, a permitted AI row click opens goToAiPhrase instead of loading the explanation
     * inline.
     */
    private boolean isPhrase = false;

    public DefRowAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Sets only the title of the item at pos. The holder must have been created for view type 0 or
     * 2, otherwise the cast to HeaderViewholder fails.
     */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int pos) {
        DefItem item = data.get(pos);
        HeaderViewholder headerHolder = (HeaderViewholder) viewholder;
        headerHolder.textView.setText(item.getTitle());
    }

    /**
     * RecyclerView.createViewHolder calls onCreateViewHolder below, so this always yields a
     * HeaderViewholder.
     */
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // view type 0 is the header
        return createViewHolder(parent, 0);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Clears the adapter's list before copying, so the argument must not be that same list, or the
     * rows end up empty. It then redraws every row.
     */
    public void setData(ArrayList<DefItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like setData: it replaces all rows and redraws the whole list.
     */
    public void updateData(ArrayList<DefItem> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Marks every AI row as failed or not, stops its loading state, and tracks the first and last
     * AI index for the refresh. With AI rows at 3 and 5, startPos is 3 and endPos is 5, so the
     * computed value is 1 + 2 = 3. With a single AI row, or none, it is 1 and startPos stays 0.
     */
    public void setExplainError(Boolean isError) {
        int startPos = 0;
        int endPos = 0;
        boolean overWrite = false;

        for (int i =0; i< data.size(); i++) {
            if (data.get(i).isAi()){
                data.get(i).setAiError(isError);
                data.get(i).setLoadingAi(false);
                // An empty but non-null Definition makes the bind leave the initial-prompt branch
                // and show the error and retry views when aiError is set.
                data.get(i).setDefinition(new Definition("", "", ""));
                if(!overWrite) {
                    startPos = i;
                    overWrite = true;
                }
                endPos = i;
            }
        }
        notifyItemRangeChanged(startPos, (endPos - startPos) > 0? 1 + (endPos - startPos): 1);
    }

    /**
     * Sets the showError flag on AI rows, which decides whether the bind shows the upgrade banner.
     * It also ends any pending add, on both the items and the adapter.
     */
    public void showError(Boolean isError) {
        int startPos = 0;
        int endPos = 0;
        boolean overWrite = false;
        for (int i =0; i< data.size(); i++) {
            if (data.get(i).isAi()){
                data.get(i).setShowError(isError);
                data.get(i).setAdding(false);
                if(!overWrite) {
                    startPos = i;
                    overWrite = true;
                }
                endPos = i;

            }
        }
        isAdding = false;
        notifyItemRangeChanged(startPos, (endPos - startPos) > 0? 1 + (endPos - startPos): 1);
    }

    /**
     * Redraws only when the flag turns on. Setting it back to false changes the field, but rows
     * show that only when they are next bound.
     */
    public void setIsNotLogin(Boolean isNotLogin) {
        notLogin = isNotLogin;
        if(isNotLogin) {
            notifyDataSetChanged();
        }
    }

    /**
     * Positions of -1 or past the end are ignored and return before isAdding is cleared, so a
     * pending add stays blocked in those cases. A valid position gets its row error flag set and
     * its loader stopped.
     */
    public void showErrorItem(ItemError itemError) {
        if(itemError.getPosition() == -1) {
            return;
        }

        if(itemError.getPosition() >= data.size()) {
            return;
        }

        // Entries in the list may be null, in which case only isAdding is reset.
        if(data.get(itemError.getPosition()) != null) {
            data.get(itemError.getPosition()).setShowItemError(itemError.isError());
            data.get(itemError.getPosition()).setAdding(false);
            notifyItemChanged(itemError.getPosition());
        }

        isAdding = false;

    }

    /**
     * Stores the same Definition object in every AI row and ends loading. The refresh covers the
     * first through the last AI index, computed as in setExplainError: a lone AI row at 2 gives
     * start 2 and count 1.
     */
    public void setAiExplain(Definition def) {
        int startPos = 0;
        int endPos = 0;
        boolean overWrite = false;
        for (int i =0; i< data.size(); i++) {
            if (data.get(i).isAi()){
                data.get(i).setDefinition(def);
                data.get(i).setLoadingAi(false);
                data.get(i).setAiError(false);
                if(!overWrite) {
                    startPos = i;
                    overWrite = true;
                }
                endPos = i;
            }
        }
        notifyItemRangeChanged(startPos, (endPos - startPos) > 0? 1 + (endPos - startPos): 1);
    }

    /**
     * Matches each row's definition text, trimmed and lowercased, against the set, so the set must
     * hold trimmed lowercase strings. For example, "  Run Fast " becomes "run fast". Matching rows
     * are marked added and their loaders stop. The refreshed range runs from the first to the last
     * match and includes any rows in between.
     */
    public void notiAddedWord(HashSet<String> words) {
        int startPos = 0;
        int endPos = 0;
        boolean overWrite = false;
        for (int i =0; i< data.size(); i++) {
            if (data.get(i).getDefinition()!=null){
                Definition def = data.get(i).getDefinition();
                String definitionText = def.getDefinition().trim().toLowerCase();
                if (words.contains(definitionText)) {
                    def.setAdded(true);
                    data.get(i).setAdding(false);
                    if(!overWrite) {
                        startPos = i;
                        overWrite = true;
                    }
                    endPos = i;
                }
            }
        }
        isAdding = false;
        notifyItemRangeChanged(startPos, (endPos - startPos) > 0? 1 + (endPos - startPos): 1);
    }

    /**
     * Compares definition text ignoring case but without trimming, so surrounding whitespace must
     * match exactly, unlike notiAddedWord. Matching rows become added, and the adapter-wide add
     * lock is released.
     */
    public void triggerAddedDefinition(AddedDefinition addedDefinition) {
        int startPos = 0;
        int endPos = 0;
        boolean overWrite = false;
        for (int i =0; i< data.size(); i++) {
            if (data.get(i).getDefinition() != null){
                Definition def = data.get(i).getDefinition();
                if (def.getDefinition().equalsIgnoreCase(addedDefinition.getDefinition())){
                    def.setAdded(true);
                    data.get(i).setAdding(false);
                    if(!overWrite) {
                        startPos = i;
                        overWrite = true;
                    }
                    endPos = i;
                }
            }
        }
        isAdding = false;
        notifyItemRangeChanged(startPos, (endPos - startPos) > 0? 1 + (endPos - startPos): 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Views are inflated with attachToRoot false, because RecyclerView attaches each row
            // itself.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // 0 and 2: header, 4: edit, 3: AI, anything else: definition
            if (viewType == 0 || viewType == 2) {
                return new HeaderViewholder(inflater.inflate(R.layout.recycler_view_header_item, parent, false));
            } else if(viewType == 4) {
                return new EditViewHolder(inflater.inflate(R.layout.edit_item, parent, false));
            } else if(viewType == 3) {
                return new AiViewHolder(inflater.inflate(R.layout.ai_item, parent, false));
            } else {
                return new ItemViewHolder(inflater.inflate(R.layout.definition_items, parent, false));
            }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Built afresh on every bind. The soft-break plugin renders single newlines as line
        // breaks. Only the AI branch uses it.
        final Markwon markwon = Markwon.builder(context)
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .build();
        final DefItem currentDefItem = data.get(position);

        // Branches are tested as edit, header, AI, then definition, while getItemViewType tests
        // header, AI, then edit. An item must carry at most one of these flags, or the holder cast
        // here can fail.
        if(currentDefItem.isEdit()) {
            // Editing mode: focuses the text box, asks for the soft keyboard, and swaps the
            // display layout and edit button for the edit controls.
            if(currentDefItem.isShowEditing()) {
                EditViewHolder viewHolder = (EditViewHolder) holder;
                viewHolder.editTextTextMultiLine.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(viewHolder.editTextTextMultiLine, InputMethodManager.SHOW_IMPLICIT);
                viewHolder.editButton.setVisibility(View.GONE);
                viewHolder.editContainer.setVisibility(View.VISIBLE);
                viewHolder.linearLayout.setVisibility(View.GONE);

                // Cancel leaves the definition unchanged, drops editing mode, hides the keyboard,
                // and rebinds into the display branch.
                viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentDefItem.setShowEditing(false);
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewHolder.editTextTextMultiLine.getWindowToken(), 0);
                        // The position is read at click time, not captured at bind, because rows
                        // can move between bind and click.
                        notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    }
                });

                viewHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving wraps the typed text in a new Definition with empty example and
                        // POS, and replaces the item's previous definition object.
                        String content = viewHolder.editTextTextMultiLine.getText().toString();
                        Definition def = new Definition(content, "", "");
                        currentDefItem.setDefinition(def);
                        currentDefItem.setShowEditing(false);
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewHolder.editTextTextMultiLine.getWindowToken(), 0);
                        notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    }
                });

                // The upgrade message is always hidden while editing, whatever the row error flag
                // says.
                viewHolder.errorAddText.setVisibility(View.GONE);
            }  else {
                EditViewHolder viewHolder = (EditViewHolder) holder;
                viewHolder.editContainer.setVisibility(View.GONE);
                viewHolder.editButton.setVisibility(View.VISIBLE);
                viewHolder.linearLayout.setVisibility(View.VISIBLE);

                if(currentDefItem.getDefinition() != null) {

                    Definition definition = currentDefItem.getDefinition();
                    // The first child of the display layout is reused when present. Otherwise a
                    // fresh definition view is inflated and added only at the end of the branch,
                    // so recycled holders never stack duplicate children.
                    boolean checkDef = viewHolder.linearLayout.getChildAt(0) != null;
                    View v;
                    if(checkDef)
                        v = viewHolder.linearLayout.getChildAt(0);
                    else
                        v = LayoutInflater.from(context).inflate(R.layout.definition_item, null);
                    TextView example = v.findViewById(R.id.example);

                    TextView definitionText = v.findViewById(R.id.definition);
                    definitionText.setText(definition.getDefinition());

                    // A user-entered definition has no example, so any text left from earlier use
                    // is cleared.
                    example.setText("");
                    ImageButton addButton = v.findViewById(R.id.add_btn);

                    // The add button has three states. Added shows a check, a pending add shows a
                    // loader spun 0 to 360 degrees about its centre every 700 ms without end, and
                    // anything else shows a plus.
                    if(definition.isAdded()) {
                        addButton.setBackground(context.getDrawable(R.drawable.check_circle));
                        addButton.setAnimation(null);
                    }else if(currentDefItem.isAdding()) {
                        addButton.setBackground(context.getDrawable(R.drawable.loader));
                        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setInterpolator(new LinearInterpolator());
                        rotate.setRepeatCount(Animation.INFINITE);
                        rotate.setDuration(700);
                        addButton.setAnimation(rotate);
                    } else {
                        addButton.setAnimation(null);
                        addButton.setBackground(context.getDrawable(R.drawable.plus_circle));
                    }

                    if(notLogin) {
                        addButton.setVisibility(View.GONE);
                    } else {
                        addButton.setVisibility(View.VISIBLE);
                    }

                    LinearLayout errAddContainer =  v.findViewById(R.id.error_add_word_container);
                    errAddContainer.setVisibility(View.GONE);

                    // Ignores taps while any add is pending or once this definition is added.
                    // Otherwise it locks adding, asks the activity to add the word along with the
                    // row position, marks the row as adding, and rebinds to show the loader.
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(isAdding) {
                                return;
                            }

                            if(currentDefItem.getDefinition().isAdded()) {
                                return;
                            }

                            isAdding = true;
                            ((TestActivity)context).addWord(definition.getDefinition(), definition.getExample(), definition.getPOS(), holder.getAbsoluteAdapterPosition());
                            currentDefItem.setAdding(true);
                            notifyItemChanged(holder.getAbsoluteAdapterPosition());
                        }
                    });

                    // The listener is removed for added or pending rows, so taps do nothing until
                    // a result callback rebinds the row.
                    if(definition.isAdded()) {
                        addButton.setOnClickListener(null);
                    } else {
                        if(currentDefItem.isAdding()) {
                            addButton.setOnClickListener(null);
                        }
                    }

                    if(!checkDef) {
                        viewHolder.linearLayout.addView(v);
                    }
                }

                // The message is the limit text, one space, then the upgrade text. One colour span
                // covers [0, maxAdd.length). A second colour span and an underline cover the
                // upgrade part. For example, a 30-character limit text and a 12-character upgrade
                // text put the link spans at 31 to 43, leaving the space at 30 unstyled.
                Integer limitAdd = 20;
                String maxAdd = context.getResources().getString(R.string.maxAddWord, limitAdd);
                String buyEjoyPro = context.getResources().getString(R.string.buyEjoyPro);
                SpannableString spannableString = new SpannableString(maxAdd + " " + buyEjoyPro);
                ForegroundColorSpan foregroundColorSpanRed = new ForegroundColorSpan(Color.parseColor("#EA5455"));
                ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(Color.parseColor("#1DA1F2"));
                spannableString.setSpan(foregroundColorSpanRed, 0, maxAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpanBlue, maxAdd.length() + 1, maxAdd.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), maxAdd.length() + 1, maxAdd.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.errorAddText.setText(spannableString);
                // A tap anywhere on the message opens the upgrade screen, not only on the
                // underlined part.
                viewHolder.errorAddText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TestActivity)context).goToProApp();
                    }
                });

                // Visible only after showErrorItem flagged this row.
                if(currentDefItem.isShowItemError()) {
                    viewHolder.errorAddText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.errorAddText.setVisibility(View.GONE);
                }

                // The edit button fills the edit box with the row's definition, switches the row
                // into editing mode and rebinds it, which takes the isShowEditing branch above.
                viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.editTextTextMultiLine.setText(currentDefItem.getDefinition() != null ? currentDefItem.getDefinition().getDefinition() : "");
                        currentDefItem.setShowEditing(true);
                        notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    }
                });
            }

        } else if(currentDefItem.isHeader()) {
            // Same work as onBindHeaderViewHolder, done inside the regular bind path.
            HeaderViewholder headerHolder = (HeaderViewholder) holder;
            headerHolder.textView.setText(currentDefItem.getTitle());

        } else if(currentDefItem.isAi()) {

            AiViewHolder defViewHolder = (AiViewHolder) holder;

            // The upgrade banner's TextView is created in code and reused from the first child on
            // later binds, in the same way the definition views are reused.
            boolean checkDef = defViewHolder.linearLayout.getChildAt(0) != null;
            TextView v;
            if(checkDef)
                v = (TextView) defViewHolder.linearLayout.getChildAt(0);
            else
                v = new TextView(context);


            Integer limitAdd = 20;
            // The basic-account text is formatted with maxQuery and limitAdd, so a change to
            // maxQuery shows up only after a rebind.
            String maxAi = context.getResources().getString(R.string.basicAccount, maxQuery, limitAdd);
            String buyEjoyPro = context.getResources().getString(R.string.buyEjoyPro);

            // Three states in order: loading wins even when a definition is present, then a
            // present definition shows the result or error views, and a null definition shows the
            // initial prompt.
            if(currentDefItem.isLoadingAi()) {
                defViewHolder.aiExplainLayout.setVisibility(View.GONE);
                defViewHolder.aiExContainer.setVisibility(View.VISIBLE);
                defViewHolder.aiExText.setText(context.getResources().getString(R.string.Ai_explain_loading));
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setDuration(700);
                defViewHolder.aiExplainBtn.setImageResource(R.drawable.loader);
                defViewHolder.aiExplainBtn.setAnimation(rotate);

            } else if(currentDefItem.getDefinition() != null) {
                defViewHolder.aiExContainer.setVisibility(View.GONE);
                defViewHolder.aiExplainLayout.setVisibility(View.VISIBLE);

                TextView aiExamples = defViewHolder.aiExplainLayout.findViewById(R.id.ai_example);
                TextView aiDefinition = defViewHolder.aiExplainLayout.findViewById(R.id.ai_definition);
                TextView aiError = defViewHolder.aiExplainLayout.findViewById(R.id.ai_error);
                LinearLayout retryContainer = defViewHolder.aiExplainLayout.findViewById(R.id.retry_container);
                ImageButton addAiBtn = defViewHolder.aiExplainLayout.findViewById(R.id.ai_add_btn);
                ImageButton retryBtn = retryContainer.findViewById(R.id.retry_ai_btn);

                // In the error state, retry asks the activity to fetch again. setExplainError has
                // already cleared loading, so the toggle on the next line turns loading on and the
                // rebind shows the loader.
                if(currentDefItem.isAiError()) {
                    aiError.setVisibility(View.VISIBLE);
                    aiExamples.setVisibility(View.GONE);
                    aiDefinition.setVisibility(View.GONE);
                    retryContainer.setVisibility(View.VISIBLE);
                    addAiBtn.setBackground(context.getDrawable(R.drawable.alert_circle));
                    retryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TestActivity)context).getExplainAi(holder.getAbsoluteAdapterPosition());
                            currentDefItem.setLoadingAi(!currentDefItem.isLoadingAi());
                            notifyItemChanged(holder.getAbsoluteAdapterPosition());
                        }
                    });


                } else{

                    aiError.setVisibility(View.GONE);
                    aiExamples.setVisibility(View.VISIBLE);
                    aiDefinition.setVisibility(View.VISIBLE);
                    // The literal two-character sequence backslash-n is turned into a real newline
                    // before Markdown rendering, so "a\\nb" renders as two lines.
                    markwon.setMarkdown(aiExamples, currentDefItem.getDefinition().getExample().replace("\\n", "\n"));
                    markwon.setMarkdown(aiDefinition, currentDefItem.getDefinition().getDefinition().replace("\\n", "\n"));
                    retryContainer.setVisibility(View.GONE);

                    if(currentDefItem.getDefinition().isAdded()) {
                        addAiBtn.setBackground(context.getDrawable(R.drawable.check_circle));
                        addAiBtn.setAnimation(null);
                    }else if(currentDefItem.isAdding()) {
                        addAiBtn.setBackground(context.getDrawable(R.drawable.loader));
                        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setInterpolator(new LinearInterpolator());
                        rotate.setRepeatCount(Animation.INFINITE);
                        rotate.setDuration(700);
                        addAiBtn.setAnimation(rotate);
                    } else {
                        addAiBtn.setBackground(context.getDrawable(R.drawable.plus_circle));
                        addAiBtn.setAnimation(null);
                    }
                }

                if(notLogin) {
                    addAiBtn.setVisibility(View.GONE);
                } else {
                    addAiBtn.setVisibility(View.VISIBLE);
                }

                // Uses the same adapter-wide lock as the definition rows. It sends the request
                // only when the AI definition is not yet added, then marks the row as adding and
                // rebinds it.
                addAiBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (isAdding) {
                            return;
                        }

                        if (!currentDefItem.getDefinition().isAdded()) {

                            isAdding = true;
                            ((TestActivity)context).addWord(currentDefItem.getDefinition().getDefinition(), currentDefItem.getDefinition().getExample(), currentDefItem.getDefinition().getPOS(), holder.getAbsoluteAdapterPosition());
                            currentDefItem.setAdding(true);
                            notifyItemChanged(holder.getAbsoluteAdapterPosition());
                        }
                    }
                });

                // The listener is dropped for added or pending rows, as in the other branches.
                if(currentDefItem.getDefinition().isAdded()) {
                    addAiBtn.setOnClickListener(null);
                } else {
                    if(currentDefItem.isAdding()) {
                        addAiBtn.setOnClickListener(null);
                    }
                }

            } else {
                // Initial prompt: the result layout is hidden, and the card shows the explain
                // label with a still chevron.
                defViewHolder.aiExplainLayout.setVisibility(View.GONE);
                defViewHolder.aiExContainer.setVisibility(View.VISIBLE);
                defViewHolder.aiExText.setText(context.getResources().getString(R.string.AI_Explain));
                defViewHolder.aiExplainBtn.setImageResource(R.drawable.chevron_right);
                defViewHolder.aiExplainBtn.setAnimation(null);
            }

            // Uses the same span layout as the definition rows, built on maxAi: the first colour
            // covers maxAi, and a second colour plus an underline cover the upgrade text after the
            // single space.
            SpannableString spannableString = new SpannableString(maxAi + " " + buyEjoyPro);
            ForegroundColorSpan foregroundColorSpanGrey = new ForegroundColorSpan(Color.parseColor("#B3B3B3"));
            ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(Color.parseColor("#1DA1F2"));
            spannableString.setSpan(foregroundColorSpanGrey, 0, maxAi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpanBlue, maxAi.length() + 1, maxAi.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), maxAi.length() + 1, maxAi.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            v.setText(spannableString);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TestActivity)context).goToProApp();
                }
            });


            // Rows that already have a definition show the add-word limit message, formatted with
            // limitAdd, and rows without one show the AI query limit message, with maxQuery.
            String errStr;
            if(currentDefItem .getDefinition() != null)
                errStr = context.getResources().getString(R.string.maxAddWord, limitAdd);
            else
                errStr = context.getResources().getString(R.string.maxAiQuerirs, maxQuery);
            SpannableString spannableString1 = new SpannableString(errStr + " " + buyEjoyPro);
            ForegroundColorSpan foreSpanRed = new ForegroundColorSpan(Color.parseColor("#EA5455"));
            ForegroundColorSpan foreSpanBlue = new ForegroundColorSpan(Color.parseColor("#1DA1F2"));
            spannableString1.setSpan(foreSpanRed, 0, errStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(foreSpanBlue, errStr.length() + 1, errStr.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new UnderlineSpan(), errStr.length() + 1, errStr.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            defViewHolder.aiLimitQuery.setText(spannableString1);
            defViewHolder.aiLimitQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TestActivity)context).goToProApp();
                }
            });

            // The limit message appears only for rows that showErrorItem flagged.
            if(currentDefItem.isShowItemError()) {
                defViewHolder.aiLimitQueryContainer.setVisibility(View.VISIBLE);
            } else {
                defViewHolder.aiLimitQueryContainer.setVisibility(View.GONE);
            }

            // The TextView is attached only on the first bind of this holder, because later binds
            // reuse it.
            if(!checkDef) {
                defViewHolder.linearLayout.addView(v);
            }

            // The banner shows when showError flagged the row or when the user is not logged in.
            // Otherwise it is hidden.
            if(!currentDefItem.isShowError() && !notLogin) {
                defViewHolder.linearLayout.setVisibility(View.GONE);
            } else {
                defViewHolder.linearLayout.setVisibility(View.VISIBLE);
            }

            // An empty listener makes the banner layout clickable, so it takes taps that land on
            // it, and those taps do nothing.
            defViewHolder.linearLayout.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                }
            });

            // The checks run in order: not logged in shows the add error, then a query count over
            // maxQuery shows the add error, then phrase mode opens the phrase screen. Only after
            // that is the explanation fetched inline. Rows that are loading or failed ignore the
            // tap, because the retry button handles failures.
            defViewHolder.aiExContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(notLogin) {
                        ((TestActivity)context).showAddError(true, holder.getAbsoluteAdapterPosition());
                    } else if(maxQuery - curQuery < 0) {
                        ((TestActivity)context).showAddError(true, holder.getAbsoluteAdapterPosition());
                    }
                    else if(isPhrase){
                        ((TestActivity)context).goToAiPhrase(holder.getAbsoluteAdapterPosition());
                    } else {
                        if(currentDefItem.isLoadingAi() || currentDefItem.isAiError()) {
                            return;
                        }

                        ((TestActivity)context).getExplainAi(holder.getAbsoluteAdapterPosition());
                        // The guard above ensures loading was false, so the toggle always turns it
                        // on before the rebind.
                        currentDefItem.setLoadingAi(!currentDefItem.isLoadingAi());
                        notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    }
                }
            });
    } else {
        // Definition row: a wrapper view holding a POS label and a container with one definition
        // view. Both levels are reused from existing children when present.
        ItemViewHolder defViewHolder = (ItemViewHolder) holder;

        boolean checkWrapper = defViewHolder.linearLayout.getChildAt(0) != null;
        View v;
        if(checkWrapper)
            v = defViewHolder.linearLayout.getChildAt(0);
        else
            v = LayoutInflater.from(context).inflate(R.layout.definition_item_wrapper, null);

        TextView POS = v.findViewById(R.id.pos);

        LinearLayout defListContainer = v.findViewById(R.id.defItems);
        Definition definition = currentDefItem.getDefinition();
        // The definition view inside the wrapper is looked up or inflated separately, so a reused
        // wrapper also reuses its child.
        boolean checkDef = defListContainer.getChildAt(0) != null;
        View childV;
        if(checkDef)
            childV = defListContainer.getChildAt(0);
        else
            childV = LayoutInflater.from(context).inflate(R.layout.definition_item, null);
        TextView example = childV.findViewById(R.id.example);

        TextView definitionText = childV.findViewById(R.id.definition);
        TextView errAddText = childV.findViewById(R.id.error_add_word);
        LinearLayout errAddContainer =  childV.findViewById(R.id.error_add_word_container);

        ImageButton addButton = childV.findViewById(R.id.add_btn);

        Integer limitAdd = 20;
        String maxAdd = context.getResources().getString(R.string.maxAddWord, limitAdd);
        String buyEjoyPro = context.getResources().getString(R.string.buyEjoyPro);
        SpannableString spannableString = new SpannableString(maxAdd + " " + buyEjoyPro);
        ForegroundColorSpan foregroundColorSpanRed = new ForegroundColorSpan(Color.parseColor("#EA5455"));
        ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(Color.parseColor("#1DA1F2"));
        spannableString.setSpan(foregroundColorSpanRed, 0, maxAdd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpanBlue, maxAdd.length() + 1, maxAdd.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), maxAdd.length() + 1, maxAdd.length() + 1 + buyEjoyPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        errAddText.setText(spannableString);
        errAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TestActivity)context).goToProApp();
            }
        });

        if(currentDefItem.isShowItemError()) {
            errAddContainer.setVisibility(View.VISIBLE);
        } else {
            errAddContainer.setVisibility(View.GONE);
        }


        // This branch needs a non-null definition, unlike the edit branch, which checks for null
        // first.
        if(definition.isAdded()) {
            addButton.setBackground(context.getDrawable(R.drawable.check_circle));
            addButton.setAnimation(null);
        }else if(currentDefItem.isAdding()) {
            addButton.setBackground(context.getDrawable(R.drawable.loader));
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(700);
            addButton.setAnimation(rotate);
        } else {
            addButton.setBackground(context.getDrawable(R.drawable.plus_circle));
            addButton.setAnimation(null);
        }


        if(notLogin) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }


        // Same add flow as the edit rows: skip if any add is pending or the word is already added,
        // otherwise lock, call addWord with the current position, mark the row as adding, and
        // rebind.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isAdding) {
                    return;
                }

                if(currentDefItem.getDefinition().isAdded()) {
                    return;
                }

                isAdding = true;
                ((TestActivity)context).addWord(definition.getDefinition(), definition.getExample(), definition.getPOS(), holder.getAbsoluteAdapterPosition());
                currentDefItem.setAdding(true);
                notifyItemChanged(holder.getAbsoluteAdapterPosition());
            }
        });

        // Added or pending rows lose their click listener, so repeated taps cannot start a second
        // request.
        if(definition.isAdded()) {
            addButton.setOnClickListener(null);
        } else {
            if(currentDefItem.isAdding()) {
                addButton.setOnClickListener(null);
            }
        }

        definitionText.setText(definition.getDefinition());

        example.setText(definition.getExample());


        if(!checkDef) {
            defListContainer.addView(childV);
        }

        // The POS text is cleared and hidden when not wanted, so a recycled view never keeps a
        // label from another row.
        if(currentDefItem.isShowPos()) {
            POS.setText(currentDefItem.getDefinition().getPOS());
            POS.setVisibility(View.VISIBLE);
        } else {
            POS.setText("");
            POS.setVisibility(View.GONE);
        }


        // The wrapper is attached last, and only on the first bind, after its definition child is
        // in place.
        if(!checkWrapper) {
            defViewHolder.linearLayout.addView(v);
        }

    }
    }

    @Override
    public int getItemViewType(int position) {
        // 0: header, 3: AI, 4: edit, 1: definition
        return data.get(position).isHeader() ? 0 :  data.get(position).isAi() ? 3 : data.get(position).isEdit()? 4 : 1;
    }

    /**
     * Returns the item's own position when its show-header flag is set, and -1 otherwise. It never
     * searches earlier rows: item 4 flagged returns 4, and item 5 unflagged returns -1.
     */
    public int getHeaderPositionForItem(int itemPosition) {
        boolean shouldBeUp = data.get(itemPosition).isShowHeader();
        if(!shouldBeUp) {
            return -1;
        }
        return itemPosition;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the container that the bind fills once with a definition wrapper and then reuses.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;

        public ItemViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.definitionItems);
        }
    }

    /**
     * Holds the title view that both header bind paths write.
     */
    public static class HeaderViewholder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageButton showHideBtn;

        public HeaderViewholder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.header_def);
            showHideBtn = itemView.findViewById(R.id.show_hide);
        }
    }

    /**
     * Holds both the display layout and the editing controls. The bind shows one set and hides the
     * other, depending on isShowEditing.
     */
    public static class EditViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        Button editButton;
        LinearLayout editContainer;
        Button saveButton;
        Button cancelButton;
        EditText editTextTextMultiLine;
        TextView errorAddText;

        public EditViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.edit_def_item);
            editButton = itemView.findViewById(R.id.edit_btn);
            editContainer = itemView.findViewById(R.id.edit_container);
            saveButton = itemView.findViewById(R.id.save_edit_btn);
            cancelButton = itemView.findViewById(R.id.cancel_edit_btn);
            editTextTextMultiLine = itemView.findViewById(R.id.editTextTextMultiLine);
            errorAddText = itemView.findViewById(R.id.error_add_text_edit);
        }
    }

    /**
     * linearLayout hosts the upgrade banner, aiExContainer is the prompt and loading card,
     * aiExplainLayout shows the result or error, and aiLimitQueryContainer holds the per-row limit
     * message.
     */
    public static class AiViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        CardView aiExContainer;
        ImageView aiExplainBtn;
        TextView aiExText;
        View aiExplainLayout;
        LinearLayout aiLimitQueryContainer;
        TextView aiLimitQuery;

        public AiViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.limit_ai);
            aiExContainer = itemView.findViewById(R.id.aiExContainer);
            aiExplainBtn = itemView.findViewById(R.id.aiExplainBtn);
            aiExText = itemView.findViewById(R.id.aiExplainText);
            aiExplainLayout = itemView.findViewById(R.id.aiExplainLayout);
            aiLimitQueryContainer = itemView.findViewById(R.id.ai_limit_query_container);
            aiLimitQuery = itemView.findViewById(R.id.ai_limit_query);
        }
    }

    /**
     * Read only when an AI row is clicked, so it needs no rebind.
     */
    public void setCurQuery(int curQuery) {
        this.curQuery = curQuery;
    }

    /**
     * Read only in the AI row click handler.
     */
    public void setIsPhrase(boolean isPhrase) {
        this.isPhrase = isPhrase;
    }

    /**
     * Read both at bind and at click time. Rows that are already bound keep their old text until
     * they are rebound.
     */
    public void setMaxQuery(int maxQuery) {
        this.maxQuery = maxQuery;
    }
}
