/*
 * An alert dialog with a fixed title and invitation text and a single positive button, whose
 * handler only dismisses the dialog and reports to no listener.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Invitation to the users' group, with a close button.
 */
public class JoinGroupDialog extends AlertDialog {

    public JoinGroupDialog(Context context) {
        super(context);
        setTitle("加入交流群");
        setMessage("欢迎加入用户交流群，与其他用户交流习惯养成的心得，反馈问题和建议。");
        setButton(BUTTON_POSITIVE, "关闭", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
