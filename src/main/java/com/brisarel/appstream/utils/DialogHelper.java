/*
 * Builds the app's dialogs from its own layouts: single-button, confirm, titled, text-input and
 * bottom-sheet list dialogs. The centered dialogs share one finishing sequence: set the content
 * view, make the window background transparent so the layout draws its own shape, apply the pop
 * animation and clear any theme title divider. Every button dismisses its dialog before calling
 * the caller's listener, and a null listener just dismisses. The dialogs are returned unshown, so
 * the caller decides when to show them and can adjust them first.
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

import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogHelper {


    /**
     * Assumes the dialog already has a window. The style resource supplies the enter and exit
     * animations.
     */
    public static void applyPopAnimation(Dialog dialog) {
        dialog.getWindow().setWindowAnimations(R.style.popDialog);
    }

    /**
     * Lets the dialog's window take the full screen width. The dialog is created first, so that
     * laying out its window on show() does not reset the width.
     */
    public static void applyDialogWidth(Dialog dialog) {
        dialog.create();
        dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * The lookup of design_bottom_sheet has to follow setContentView, which places the layout
     * inside that container. Clearing the container's background lets the inflated layout's own
     * background and corners show.
     */
    public static BottomSheetDialog createBottomSheetFromLayout(Context context,int layoutRes){
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View rootView = View.inflate(context, layoutRes, null);
        dialog.setContentView(rootView);
        View view = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
        return dialog;
    }
    /**
     * 创建底部弹出的内容框
     */
    public static BottomSheetDialog createBottomSheetList(Context context, String title, RecyclerView.LayoutManager layoutManager, com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        // The dialog is declared final so the close button's listener can dismiss it.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View rootView = View.inflate(context, R.layout.bottom_dialog_list, null);
        TextView titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(title);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        // The caller owns the layout manager and adapter; this method only attaches them to the
        // list.
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        dialog.setContentView(rootView);
        View view = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
        return dialog;
    }


    /**
     * Reuses the two-button layout and hides the negative button, which leaves a single-button
     * message dialog.
     */
    public static Dialog createSelectDialog(final Context context, String msg, String positiveText, final View.OnClickListener onPositiveClick) {
        final Dialog dialog = new Dialog(context);
        final View view = View.inflate(context, R.layout.dialog_select, null);
        TextView message = view.findViewById(R.id.tv_msg);
        message.setText(msg);
        final Button btSure = view.findViewById(R.id.bt_positive);
        view.findViewById(R.id.bt_negative).setVisibility(View.GONE);
        btSure.setText(positiveText);
        btSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing before the callback keeps the dialog from staying on screen if the
                // callback opens something else or throws.
                dialog.dismiss();
                if (onPositiveClick != null) {
                    onPositiveClick.onClick(v);
                }
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        applyPopAnimation(dialog);
        removeTitleDivider(dialog);
        return dialog;
    }


    public interface InputConfirmListener{
        void onConfirm(View view,String input);
    }
    /**
     * 输入对话框
     *
     * @param allowEmpty 为true时允许输入内容为空
     */
    public static Dialog createInputDialog(final Context context, String defaultTxt, String hint, String positiveText, String negativeText, final boolean allowEmpty, final InputConfirmListener onConfirm, final View.OnClickListener onCancel) {
        final Dialog dialog = new Dialog(context);
        final View view = View.inflate(context, R.layout.dialog_input, null);
        final EditText etname = view.findViewById(R.id.et_input);
        // The cursor is placed after the default text, so typing appends to it.
        if (defaultTxt != null) {
            etname.setText(defaultTxt);
            etname.setSelection(defaultTxt.length());
        }
        if (hint != null) {
            etname.setHint(hint);
        }
        final Button btSure = view.findViewById(R.id.bt_positive);
        final Button btCloseCreate = view.findViewById(R.id.bt_negative);
        btCloseCreate.setText(negativeText);
        btSure.setText(positiveText);
        btCloseCreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.onClick(v);
                }
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 获取输入框的内容
                String input = etname.getText().toString();
                // Only an exactly empty string is refused: "   " passes. When input is refused, a
                // toast is shown and the dialog stays open for another try.
                if (!allowEmpty && input.equals("")) {
                    Toast.makeText(context, "输入不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    if(onConfirm != null){
                        // The positive button view is passed along, so the caller can get a
                        // context or tag from it.
                        onConfirm.onConfirm(v,input);
                    }
                }
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        applyPopAnimation(dialog);
        removeTitleDivider(dialog);
        return dialog;
    }



    /**
     * Passes a null title, so the title view keeps the visibility set in the layout.
     */
    public static Dialog createConfirmDialog(Context context, String msg, String positiveText, String negativeText, final View.OnClickListener onPositiveClick, final View.OnClickListener onNegativeClick) {
        return createTitledDialog(context, null, msg, positiveText, negativeText, onPositiveClick, onNegativeClick);
    }

    public static Dialog createTitledDialog(Context context, String title, String msg, String positiveText, String negativeText, final View.OnClickListener onPositiveClick, final View.OnClickListener onNegativeClick) {
        final Dialog dialog = new Dialog(context);
        final View view = View.inflate(context, R.layout.dialog_select, null);
        // The title view is made visible only for a non-empty title; for null or "" it keeps its
        // layout visibility.
        if(!TextUtils.isEmpty(title)) {
            view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.tv_title)).setText(title);
        }
        TextView message = view.findViewById(R.id.tv_msg);
        message.setText(msg);
        final Button btSure = view.findViewById(R.id.bt_positive);
        final Button btCloseCreate = view.findViewById(R.id.bt_negative);
        btCloseCreate.setText(negativeText);
        btSure.setText(positiveText);
        btCloseCreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onNegativeClick != null) {
                    onNegativeClick.onClick(v);
                }
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onPositiveClick != null) {
                    onPositiveClick.onClick(v);
                }
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        applyPopAnimation(dialog);
        removeTitleDivider(dialog);
        return dialog;
    }



    /**
     * 移除默认的下划线
     */
    public static void removeTitleDivider(Dialog dialog) {

        // The identifier is resolved by name at runtime, because the divider id is not available
        // as a public constant.
        int identifier = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View dividerView = dialog.findViewById(identifier);
        // The null check skips themes whose dialog layout has no such divider.
        if (dividerView != null) {
            dividerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
