/*
 * Builds the app's dialogs from layout resources: a two-button confirm dialog, an info dialog with
 * one button, a single text-input dialog, a single-choice list, and bottom sheets. Each builder
 * inflates a layout and wires its buttons so the dialog is dismissed before the caller's listener
 * runs. The centered dialogs also get the popDialog window animation and have the platform title
 * divider made transparent. No builder calls show(); the caller must show the returned dialog.
 */
package com.brisarel.appstream.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brisarel.appstream.R;
import com.brisarel.appstream.adapter.RVADialogSelections;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class DialogUtils {
    /*
     *@description 给一个dialog添加弹出动画
     *@params [dialog]
     *@return void
     */
    public static void addPopUpAnimation(Dialog dialog){
        // Sets the window's enter and exit animations to the app's popDialog style.
        dialog.getWindow().setWindowAnimations(R.style.popDialog);
    }

    /**
     *@description 去除标题下面的线
     *@params [dialog]
     *@return void
     */
    public static void removeTitleLine(Dialog dialog){
        // The title divider is looked up by resource name at runtime. If the id or the view is not
        // found, the dialog is left unchanged.
        View view = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 新建一个简洁的选择Dialog
     * **/
    public static Dialog createSelectDialog(Context context, String title, String msg,
                                            String positiveText, String negativeText,
                                             View.OnClickListener onPositive, View.OnClickListener onNegative){
        // The title view is changed only when title is non-empty; otherwise it keeps whatever
        // visibility the dialog_select layout gives it. Both listeners are optional.
        Dialog dialog =  new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_select,null);

        if (!TextUtils.isEmpty(title)){
            view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.tv_title)).setText(title);
        }
        ((TextView)view.findViewById(R.id.tv_msg)).setText(msg);

        Button bt_positive = view.findViewById(R.id.bt_positive);
        Button bt_negative = view.findViewById(R.id.bt_negative);

        bt_negative.setText(negativeText);
        bt_positive.setText(positiveText);

        bt_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback sees the dialog already closed and can
                // safely open another one.
                dialog.dismiss();
                if (onNegative != null) {
                    onNegative.onClick(v);
                }
            }
        });
        bt_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onPositive != null) {
                    onPositive.onClick(v);
                }
            }
        });

        dialog.setContentView(view);
        addPopUpAnimation(dialog);
        removeTitleLine(dialog);
        return dialog;
    }

    /**
     * Passes a null title, so the title view stays as the layout defines it.
     */
    public static Dialog createSelectDialog(Context context, String msg,
                                            String positiveText, String negativeText,
                                            View.OnClickListener onPositive, View.OnClickListener onNegative){
        return createSelectDialog(context,null,msg,positiveText,negativeText,onPositive,onNegative);
    }

    /**
     * 创建一个没有"取消"的Dialog
     * **/
    public static Dialog createInfoDialog(Context context,String msg,String positiveText,
                                               View.OnClickListener onPositive){
        // Reuses the dialog_select layout but hides the negative button, leaving a single confirm
        // action; the title view is not touched.
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_select, null);
        ((TextView)view.findViewById(R.id.tv_msg)).setText(msg);

        Button bt_positive = view.findViewById(R.id.bt_positive);
        Button bt_negative = view.findViewById(R.id.bt_negative);

        bt_negative.setVisibility(View.GONE);
        bt_positive.setText(positiveText);

        bt_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onPositive != null) {
                    onPositive.onClick(v);
                }
            }
        });

        dialog.setContentView(view);
        // Unlike createSelectDialog, the window background is made transparent here so only the
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        addPopUpAnimation(dialog);
        removeTitleLine(dialog);
        return dialog;
    }

    /**
     * 关于输入框提交回调接口
     */
    public interface OnInputPositiveListener{
        /**
         * @param input 输入的文本
         * */
        void onInputPositive(View v,String input);
    }

    /**
     * 单一输入框Dialog
     * **/
    public static Dialog createInputDialog(Context context, String defaultText, String defaultHint,
                                            String positiveText, String negativeText, boolean allowInputNull,
                                            OnInputPositiveListener onInputPositiveListener,
                                            View.OnClickListener onNegative){
        // defaultText and defaultHint are optional; passing null leaves the EditText's text or
        // hint as the layout defines them.
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_input, null);

        EditText et_input = view.findViewById(R.id.et_input);

        if (defaultText != null) {
            et_input.setText(defaultText);
            // Places the cursor after the last character; for "abc", the selection index is 3.
            et_input.setSelection(defaultText.length());
        }
        if (defaultHint != null) {
            et_input.setHint(defaultHint);
        }

        Button bt_positive = view.findViewById(R.id.bt_positive);
        Button bt_negative = view.findViewById(R.id.bt_negative);

        bt_negative.setText(negativeText);
        bt_positive.setText(positiveText);

        bt_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onNegative != null) {
                    onNegative.onClick(v);
                }
            }
        });
        bt_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = et_input.getText().toString();
                // When allowInputNull is false, exactly "" shows a toast and keeps the dialog
                // open. Whitespace-only text such as " " is not rejected, because only an exact
                // empty string is checked.
                if (!allowInputNull && input.equals("")){
                    Toast.makeText(context,"输入不能为空！",Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    if (onInputPositiveListener != null){
                        onInputPositiveListener.onInputPositive(v, input);
                    }
                }
            }
        });

        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addPopUpAnimation(dialog);
        removeTitleLine(dialog);
        return dialog;
    }

    /**
     * 列表单选Dialog回调接口
     */
    public interface OnItemSelectedListener{
        /*
        * @param selectedId 选中的Item的id
        * */
        void onItemSelected(Long selectedId);
    }

    /**
     * Uses an AlertDialog built from the dialog_selection view, whose own buttons drive the
     * result. The RecyclerView adapter holds the current choice, starting at defaultId.
     */
    public static Dialog createSelectionsDialog(Context context, List<RVADialogSelections.Selections> selects,
                                                      Long defaultId, OnItemSelectedListener onItemSelectedListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.dialog_selection, null);
        RecyclerView rvSelectionList = view.findViewById(R.id.rv_selectionList);

        rvSelectionList.setLayoutManager(new LinearLayoutManager(context));
        RVADialogSelections rvaDialogSelections = new RVADialogSelections(selects);
        rvaDialogSelections.setSelectedID(defaultId);
        rvSelectionList.setAdapter(rvaDialogSelections);

        builder.setView(view);

        final AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.bt_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The listener is called without a null check, after dismissal, with the id of the
                // item the adapter reports as selected.
                onItemSelectedListener.onItemSelected(rvaDialogSelections.getSelectedItem().getId());
            }
        });

        view.findViewById(R.id.bt_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no callback is made.
                alertDialog.dismiss();
            }
        });

        addPopUpAnimation(alertDialog);
        removeTitleLine(alertDialog);
        return alertDialog;
    }

    /**
     * The caller supplies the layout manager and adapter, so the sheet can show any list; the
     * close icon only dismisses.
     */
    public static BottomSheetDialog createBottomSheetListDialog(Context context, String title,
                                                                RecyclerView.LayoutManager layoutManager,
                                                                BaseQuickAdapter adapter){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheetDialogContentView = View.inflate(context, R.layout.bottom_dialog_list, null);
        TextView tvTitle = bottomSheetDialogContentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        bottomSheetDialogContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView rv_list = bottomSheetDialogContentView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);

        bottomSheetDialog.setContentView(bottomSheetDialogContentView);
        bottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return bottomSheetDialog;
    }

    /**
     * Inflates an arbitrary layout; the caller finds and wires its views through the returned
     * dialog.
     */
    public static BottomSheetDialog createBottomSheetDialog(Context context,int layoutId){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheetDialogContentView = View.inflate(context, layoutId, null);
        bottomSheetDialog.setContentView(bottomSheetDialogContentView);
        bottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return bottomSheetDialog;
    }
}
