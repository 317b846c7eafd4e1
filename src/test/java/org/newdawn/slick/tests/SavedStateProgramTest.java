/*
 * Runs SavedStateTest in a real window with user.home redirected to a temporary folder and does
 * all its checks inside the first rendered frame. render types values into the program's text
 * fields via reflection, starts a second SavedStateTest with init to see what it reads back, then
 * points user.home at a plain file so the next save fails, and records the message shown. Results
 * go into the seen array and are asserted after start() returns.
 */
package org.newdawn.slick.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.gui.TextField;

/** S2: a name and an age entered in the fields are saved (FileMuffin, under user.home) and read by the next start's init (needs DISPLAY). */
public class SavedStateProgramTest
{
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test(timeout = 60000)
    public void enteredNameAndAgeAreReadAgainAtTheNextStart() throws Exception
    {
        // Set before the container starts, so the program's saves land in the temporary folder.
        System.setProperty("user.home", home.getRoot().getPath());
        final Object[] seen = new Object[3];
        SavedStateTest game = new SavedStateTest()
        {
            public void render(GameContainer gc, Graphics g)
            {
                super.render(gc, g);
                try
                {
                    enter(this, "name", "Alice");
                    enter(this, "age", "42");
                    SavedStateTest next = new SavedStateTest();
                    next.init(gc);
                    seen[0] = get(next, "nameValue");
                    seen[1] = get(next, "ageValue");
                    // newFile creates a regular file, so using it as the home directory makes the
                    // save triggered next fail.
                    System.setProperty("user.home", home.newFile().getPath());
                    enter(this, "name", "Bob");
                    seen[2] = get(this, "message");
                }
                catch (Exception e)
                {
                    // An exception takes slot 0, so the "Alice" assertion fails and shows it.
                    seen[0] = e;
                }
                gc.exit();
            }
        };
        AppGameContainer container = new AppGameContainer(game, 800, 600, false);
        container.setForceExit(false);
        container.setAlwaysRender(true);
        container.start();

        assertEquals("Alice", seen[0]);
        assertEquals(42, seen[1]);
        // The message must start with digits followed by a non-digit, and must not contain the
        // message a fresh instance starts with.
        assertTrue("save failure shown", String.valueOf(seen[2]).matches("\\d+\\D.*") && !String.valueOf(seen[2]).contains((String)get(new SavedStateTest(), "message")));
    }

    /** Types the text into the program's field and presses Enter there (TextField calls componentActivated). */
    private static void enter(SavedStateTest game, String field, String text) throws Exception
    {
        TextField textField = (TextField)get(game, field);
        textField.setText(text);
        textField.setFocus(true);
        textField.keyPressed(Input.KEY_RETURN, '\r');
    }

    /**
     * Reads a field of SavedStateTest by name even when private; getDeclaredField only finds
     * fields declared on that class itself, not on its superclasses.
     */
    private static Object get(SavedStateTest game, String name) throws Exception
    {
        Field field = SavedStateTest.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(game);
    }
}
