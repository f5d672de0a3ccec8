package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.elvitro.hxguan.R;

/**
 * First-run consent dialog with a summary of the user agreement and privacy policy. It cannot be
 * dismissed without choosing: "不同意" calls Listener.onReject, "同意" calls Listener.onAccept.
 */
public class PrivacyDialog extends AlertDialog {

    /** Pages shown by the settings screen (ArticleBrowserActivity), shipped in the app's assets. */
    public static final String USER_AGREEMENT_URL = "file:///android_asset/user_agreement.html";
    public static final String PRIVACY_URL = "file:///android_asset/privacy_policy.html";

    public interface Listener {
        void onReject();

        void onAccept();
    }

    private Listener listener;

    public PrivacyDialog(Context context) {
        super(context);
        String appName = context.getString(R.string.app_name);
        setTitle("用户协议与隐私政策");
        setMessage("欢迎使用" + appName + "！\n\n"
                + "我们非常重视您的个人信息和隐私保护。使用前请您阅读《用户协议》和《隐私政策》：\n"
                + "1. 您的习惯、打卡、日志和倒数日等数据只保存在本机；\n"
                + "2. 存储、悬浮窗等权限仅在您使用相关功能时申请，您可以拒绝；\n"
                + "3. 未经您同意，我们不会向第三方提供您的个人信息。\n\n"
                + "您可以在“设置”中随时查看协议全文。点击“同意”即表示您已阅读并同意上述协议。");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setButton(BUTTON_NEGATIVE, "不同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onReject();
                }
            }
        });
        setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
