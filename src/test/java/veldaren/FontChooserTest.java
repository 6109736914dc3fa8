/*
 * Tests that showFontDialog returns the font chosen with OK and null with Cancel. Each answer
 * thread is started before the modal dialog opens, because the call blocks until a button is
 * pressed.
 */
package veldaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Font;

import org.junit.Test;

public class FontChooserTest {

    @Test
    public void showFontDialogReturnsTheChosenFontOrNullOnCancel() throws Exception {
        Font[] chosen = new Font[2];
        SwingWait.answer(w -> w instanceof FontChooser, w -> SwingWait.click((FontChooser) w, "OK"));
        SwingWait.onEdt(() -> chosen[0] = FontChooser.showFontDialog(null, Font.DIALOG, 14));
        // With nothing changed, OK gives back a plain 14-point dialog font.
        assertEquals(new Font(Font.DIALOG, Font.PLAIN, 14), chosen[0]);

        SwingWait.answer(w -> w instanceof FontChooser, w -> SwingWait.click((FontChooser) w, "Cancel"));
        SwingWait.onEdt(() -> chosen[1] = FontChooser.showFontDialog(null, Font.DIALOG, 14));
        assertNull(chosen[1]);
    }
}
