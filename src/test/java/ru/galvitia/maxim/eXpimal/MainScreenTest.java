/*
 * Checks MainActivity's formula keyboard: what the buttons write into myText, how the cursor
 * character ']' and the negation braces move and are deleted, the input limits, and the HTML field
 * redrawn after each edit. It also covers cell taps through the JavaScript bridge, keeping the
 * formula across starts, and which menu items each kind of input enables. Each case starts from
 * the empty field that AppTest sets up, presses buttons, then reads myText or the field HTML.
 */
package ru.galvitia.maxim.eXpimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.view.menu.MenuBuilder;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

public class MainScreenTest extends AppTest {

    String label(int id) {
        return ((Button) main.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTitleCursorAndKeyboard() {
        // The operator buttons carry single letters as labels, and the buttons use the font from
        // fonts/myfont.ttf.
        assertEquals("eXpimal free", main.getSupportActionBar().getTitle());
        assertEquals("]", main.myText.toString());
        assertTrue(field().contains("id='blinker'"));
        assertEquals("NOT", label(R.id.buttonNot));
        assertEquals("b", label(R.id.buttonKon));
        assertEquals("c", label(R.id.buttonDiz));
        assertEquals("~", label(R.id.buttonEkv));
        ShadowTypeface font = Shadow.extract(((Button) main.findViewById(R.id.buttonA)).getTypeface());
        assertEquals("fonts/myfont.ttf", font.getFontDescription().getFamilyName());
    }

    @Test
    public void buttonsEditTheFormulaAndRedrawTheField() {
        press(R.id.buttonA, R.id.buttonKon, R.id.buttonNot, R.id.buttonB, R.id.buttonDiz, R.id.buttonC);
        // Not inserts a brace pair with the cursor inside, so B4C lands inside it; Kon writes '3'
        // and Diz writes '4'.
        assertEquals("A3{B4C]}", main.myText.toString());
        assertTrue(field().contains("bgcolor=#000000"));
        assertTrue(field().contains(">b</td>"));

        // Right moves the cursor past the closing brace, and Back then removes the whole {B4C}
        // group, not a single sign.
        press(R.id.buttonRight, R.id.buttonBack);
        assertEquals("A3]", main.myText.toString());
        // The first Left passes over B and the second over the opening brace; Delete then removes
        // the whole group to the right of the cursor.
        press(R.id.buttonNot, R.id.buttonB, R.id.buttonLeft, R.id.buttonLeft);
        assertEquals("A3]{B}", main.myText.toString());
        press(R.id.buttonDelete);
        assertEquals("A3]", main.myText.toString());
        assertFalse(field().contains("bgcolor=#000000"));
    }

    @Test
    public void bracesAtTheCursorAreLeftAloneByBackAndDelete() {
        // Delete just before a closing brace does nothing, and neither does Back just after an
        // opening brace, so a brace pair goes only as a whole group.
        press(R.id.buttonNot, R.id.buttonA);
        press(R.id.buttonDelete);
        assertEquals("{A]}", main.myText.toString());
        press(R.id.buttonLeft, R.id.buttonBack);
        assertEquals("{]A}", main.myText.toString());
    }

    @Test
    public void inputStopsAtSixtyFourSignsAndFiveNegations() {
        // The sixth Not adds nothing, because at most five brace pairs nest.
        for (int i = 0; i < 6; i++) {
            press(R.id.buttonNot);
        }
        assertEquals("{{{{{]}}}}}", main.myText.toString());

        // 65 is 64 signs, the ten braces among them, plus the cursor; the remaining presses are
        // ignored.
        for (int i = 0; i < 70; i++) {
            press(R.id.buttonA);
        }
        assertEquals(65, main.myText.length());
    }

    @Test
    public void vectorShowsItsLengthUnderTheCursor() {
        press(R.id.button0, R.id.button1, R.id.button1, R.id.button1);
        // For a vector, the field shows the number of typed values, here 4, in a small cell under
        // the cursor.
        assertTrue(field().contains("<td align='center' style='font-size:0.6rem;'>4</td>"));
    }

    @Test
    public void tappingACellMovesTheCursorThere() throws Exception {
        press(R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        WebView webView = main.findViewById(R.id.webView);
        // The field's page calls getGreeting through the interface registered as test. Calling it
        // reflectively, as a cell's onClick would, uses setAccessible so the class's access level
        // does not matter.
        Object page = shadowOf(webView).getJavascriptInterface("test");
        Method getGreeting = page.getClass().getMethod("getGreeting", int.class);
        getGreeting.setAccessible(true);

        // The argument is a sign index: 0 puts the cursor before A and 2 puts it after A3, so the
        // b cell is then drawn ahead of the blinker.
        getGreeting.invoke(page, 0);
        assertEquals("]A3B", main.myText.toString());
        getGreeting.invoke(page, 2);
        assertEquals("A3]B", main.myText.toString());
        assertTrue(field().indexOf(">b</td>") < field().indexOf("id='blinker'"));
    }

    @Test
    public void formulaIsKeptUntilTheNextStart() {
        press(R.id.buttonA, R.id.buttonImp, R.id.buttonB);
        // Destroying the activity keeps the formula, cursor included, and a fresh activity reads
        // it back.
        controller.pause().stop().destroy();

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("A5B]", next.myText.toString());
    }

    @Test
    public void savedFormulaWithAnOperatorNegationIsDropped() {
        // The stored text 2A] is not restored, and the new activity starts from the empty field.
        main.getPreferences(Context.MODE_PRIVATE).edit().putString("mystroka", "2A]").commit();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("]", next.myText.toString());
    }

    boolean[] enabledItems() {
        // The menu is built and prepared by hand, and the enabled states of its first eight items
        // are read in order.
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        boolean[] enabled = new boolean[8];
        for (int i = 0; i < 8; i++) {
            enabled[i] = menu.getItem(i).isEnabled();
        }
        return enabled;
    }

    @Test
    public void menuFollowsTheKindOfFormula() {
        // A vector enables only items 2, 4 and 7; after Kon and A are appended, only item 5 stays
        // enabled. Six Backs then clear those six signs, and a plain formula enables all eight.
        press(R.id.button0, R.id.button1, R.id.button1, R.id.button0);
        boolean[] vector = enabledItems();
        assertTrue(vector[2] && vector[4] && vector[7]);
        assertFalse(vector[0] || vector[1] || vector[3] || vector[5] || vector[6]);

        press(R.id.buttonKon, R.id.buttonA);
        boolean[] withConstant = enabledItems();
        assertTrue(withConstant[5]);
        assertFalse(withConstant[0] || withConstant[1] || withConstant[2] || withConstant[3]
                || withConstant[4] || withConstant[6] || withConstant[7]);

        for (int i = 0; i < 6; i++) {
            press(R.id.buttonBack);
        }
        press(R.id.buttonA, R.id.buttonDiz, R.id.buttonB);
        boolean[] formula = enabledItems();
        for (boolean item : formula) {
            assertTrue(item);
        }
    }
}
