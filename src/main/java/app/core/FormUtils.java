/*
 * Form helpers for screens: optString reads JSON text with null or missing keys turned into "",
 * three validators check email, phone and required fields, and clearEditTexts empties a view tree.
 * A loading dialog is kept in loadingDialog, so showLoadingDialog, dismissDialog and
 * isDialogShowing all act on the dialog this instance showed last.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.selvibex.maduraikavalan.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FormUtils {

  public AlertDialog loadingDialog;
  public AlertDialog.Builder dialogBuilder;

  /**
   * isNull is true both for a missing key and for JSON null, so both yield ""; numbers come back
   * as their text, and any other failure also yields "".
   */
  public static String optString(JSONObject jsonObject, String key) {
    try {
      if (jsonObject.isNull(key)) {
        return "";
      } else {
        return jsonObject.getString(key);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public void dismissDialog() {
    if (null != loadingDialog) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Walks the tree depth-first, recursing into every nested ViewGroup that has children, so
   * EditTexts at any depth are emptied.
   */
  public void clearEditTexts(ViewGroup container) {
    for (int i = 0, count = container.getChildCount(); i < count; i++) {
      View view = container.getChildAt(i);
      if (view instanceof EditText) {
        ((EditText) view).setText("");
      }
      if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0)) {
        clearEditTexts(((ViewGroup) view));
      }
    }
  }

  public void showLoadingDialog(ViewGroup decorView, Context context, AlertDialog dialog) {
    View dialogView = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
        decorView, false);
    dialogBuilder = new AlertDialog.Builder(context);
    dialogBuilder.setView(dialogView);
    loadingDialog = dialog;
    // loadingDialog ends up holding the dialog built here from the inflated loading layout.
    loadingDialog = dialogBuilder.create();
    loadingDialog.show();
  }

  public boolean isValidEmail(String email) {
    Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
        Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(email);
    return matcher.matches();
  }

  /**
   * Every field is checked without stopping early; a field holding only spaces counts as filled.
   */
  public boolean areFieldsFilled(EditText[] editTexts) {
    boolean filled = true;
    for (EditText editText : editTexts) {
      if (editText.getText().toString().isEmpty()) {
        filled = false;
      }
    }
    return filled;
  }

  public boolean isDialogShowing() {
    return null != loadingDialog && loadingDialog.isShowing();
  }

  /**
   * Length must be exactly 10 and the text must not be letters only, so "abcdefghij" fails while
   * "12345-6789" passes.
   */
  public boolean isValidPhone(String phone) {
    return !(phone.matches("[a-zA-Z]+")) && phone.length() >= 10 && phone.length() <= 10;
  }
}
