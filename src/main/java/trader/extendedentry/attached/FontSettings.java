package trader.extendedentry.attached;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * The fonts of the attached-orders area.
 */
final class FontSettings
{
	private FontSettings()
	{
	}

	/** The look and feel's label font. */
	static Font defaultFont()
	{
		Font font = UIManager.getFont("Label.font");
		// A look and feel with no label font falls back to plain 12-point Dialog.
		return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
	}
}
