/*
 * Robolectric tests that pin the FormUtils checks: phone and e-mail format, all-fields-filled over
 * an EditText array, clearing EditTexts through nested layouts, and the static optString reader.
 * Robolectric supplies a real Application, so views can be built off-device.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up, complaint and locked-house forms rest on these checks. */
@RunWith(RobolectricTestRunner.class)
public class FormUtilsTest {
  private final FormUtils form = new FormUtils();

  @Test
  public void phoneMustBeTenCharactersAndNotAllLetters() {
    assertTrue(form.isValidPhone("9876543210"));
    // Nine and eleven digits both fail: the length must be exactly ten.
    assertFalse(form.isValidPhone("987654321"));
    assertFalse(form.isValidPhone("98765432100"));
    // Ten characters are not enough on their own; ten letters fail.
    assertFalse(form.isValidPhone("abcdefghij"));
  }

  @Test
  public void emailNeedsUserDomainAndShortTopLevel() {
    assertTrue(form.isValidEmail("officer.one@police.example.in"));
    // With no dot after the @ there is no top-level part, so the address fails.
    assertFalse(form.isValidEmail("officer.one@police"));
    assertFalse(form.isValidEmail("no-at-sign.example.com"));
    // A seven-letter ending fails, so the top-level part is capped below that length.
    assertFalse(form.isValidEmail("a@b.toolong"));
  }

  @Test
  public void fieldsFilledOnlyWhenNoneEmptyAndClearEmptiesNestedFields() {
    Application app = RuntimeEnvironment.getApplication();
    LinearLayout root = new LinearLayout(app);
    LinearLayout inner = new LinearLayout(app);
    EditText name = new EditText(app);
    EditText phone = new EditText(app);
    root.addView(name);
    // phone sits one level down inside inner, so clearEditTexts has to descend into child layouts
    // to empty it.
    root.addView(inner);
    inner.addView(phone);
    name.setText("Ravi");
    // A single empty field is enough for false.
    assertFalse(form.areFieldsFilled(new EditText[] {name, phone}));
    phone.setText("9876543210");
    assertTrue(form.areFieldsFilled(new EditText[] {name, phone}));

    form.clearEditTexts(root);
    assertEquals("", name.getText().toString());
    assertEquals("", phone.getText().toString());
  }

  @Test
  public void optStringGivesEmptyForMissingOrNull() throws Exception {
    JSONObject json = new JSONObject("{\"message\":\"Registered\",\"token\":null}");
    assertEquals("Registered", FormUtils.optString(json, "message"));
    // The token key exists but holds JSON null. The helper must still give "", the same as for the
    // absent registerid key.
    assertEquals("", FormUtils.optString(json, "token"));
    assertEquals("", FormUtils.optString(json, "registerid"));
  }
}
