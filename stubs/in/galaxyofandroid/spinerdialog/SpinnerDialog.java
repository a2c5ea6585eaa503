/*
 * Replacement for the spinner-dialog library, which is not served here: a dialog with the title,
 * a search box that filters the items as the user types, the list, and a close button. A click on
 * an item calls back with the item and its position in the given list.
 */
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Each showSpinerDialog call copies the items, filters that copy case-insensitively on every edit,
 * and builds a new dialog, so setCancellable and setShowKeyboard take effect only on the next
 * show, and style is passed as the dialog theme. The position sent back comes from indexOf on the
 * given list, so an item listed twice reports its first position.
 */
public class SpinnerDialog {

    private final Activity context;
    private final ArrayList<String> items;
    private final String title;
    private final int style;
    private final String closeTitle;
    private boolean cancellable;
    private boolean showKeyboard;
    private OnSpinerItemClick onSpinerItemClick;
    private AlertDialog dialog;

    public SpinnerDialog(Activity context, ArrayList<String> items, String title, int style, String closeTitle) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.style = style;
        this.closeTitle = closeTitle;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showSpinerDialog() {
        final ArrayList<String> shown = new ArrayList<>(items);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shown);
        EditText search = new EditText(context);
        search.setHint("Search");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().toLowerCase();
                shown.clear();
                for (String item : items) {
                    if (item.toLowerCase().contains(text)) {
                        shown.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = shown.get(position);
                if (onSpinerItemClick != null) {
                    onSpinerItemClick.onClick(item, items.indexOf(item));
                }
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        dialog = new AlertDialog.Builder(context, style)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(closeTitle, null)
                .setCancelable(cancellable)
                .show();
        dialog.getWindow().setSoftInputMode(showKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void closeSpinerDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
