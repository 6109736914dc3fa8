package veldaren;

import feature.font.FontType;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientContext;
import ji18n.Language;
import jutils.ButtonDialog;
import jutils.StringUtils;
import trader.common.ComponentUtil;
import trader.common.tag.Labels;
import trader.common.tag.TagLabel;
import obtator.ji18n.FontLocale;

/**
 * Font chooser dialog.
 * 
 * Lets the user choose a font family and a font size and, when font selection
 * is supported, an extra size. The third button resets to the defaults.
 */
public class FontChooser extends ButtonDialog {
	
	/** Default font family: Verdana when installed, otherwise Dialog */
	public static String defaultFamily;
	static {
		// When the locale prefers the Dialog font, the installed families are not scanned at all.
		if (FontLocale.prefersDialogFont()) {
			defaultFamily = "Dialog";
		}else{
		String[] fontfamilies = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		String family = null;
		for (String curFamily : fontfamilies) {
			// The match is exact and case-sensitive; only the exact name "Verdana" counts, and the
			// loop stops at the first match.
			if (jutils.StringUtils.isEqual("Verdana", curFamily)) {
				family = "Verdana";
				break;
			}
		}
		// Dialog is the fallback whenever Verdana is not installed.
		defaultFamily = family == null ? "Dialog" : family;
		}
	}
	
	/** Font Verdana */
	public static final String FONT_VERDANA = "Verdana";
	
	/** Font Dialog */
	public static final String FONT_DIALOG = "Dialog";
	
	/** Small font size */
	public static final int SMALL_SIZE = 10;
	
	/** Default font size */
	public static final int DEFAULT_SIZE = 13;
	
	/** Medium font size */
	public static final int MEDIUM_SIZE = 11;
	
	/** Default font name + size */
	public static final Font DEFAULT_FONT = new Font(FONT_DIALOG, Font.PLAIN, DEFAULT_SIZE);
	
	/** Default family font */
	public static final Font LOCALE_DEFAULT_FONT = new Font(defaultFamily, Font.PLAIN, DEFAULT_SIZE);

	/** Font selection */
	public static final String[] SIZE_OPTIONS = new String[] { "7", "8", "9",
			"10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
			"21", "22", "23", "24" };
	
	/** Offset starting with 7 */
	private static int BASE_SIZE = 7;
	
	/** Items displayed in combo box */
	public static final String[] SIZE_ITEMS = new String[] { "7", "8", "9",
		"10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
		"21", "22", "23", "24" };

	/** Offset starting with 7 */
	private static int SIZE_OFFSET = 7;
	
	private JComboBox sizeCombo = new JComboBox(SIZE_OPTIONS);
	private JComboBox extraSizeCombo = new JComboBox(SIZE_ITEMS);
	private String[] fontFamilies = GraphicsEnvironment
			.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	private JComboBox fontCombo = new JComboBox(fontFamilies);;
	private Font selectedFont;
	private Font derivedFont;
	private JLabel hintLabel = new TagLabel(Labels.EXTRA_SIZE);
	private boolean previewShown;
	
	/** Preview toggle */
	private PreviewToggle previewPanel = new PreviewToggle();
	
	private boolean defaultsApplied;

	public Font getSelectedFont() {
		return selectedFont;
	}
	
	/**
	 * Returns the selected font derived to the chosen extra size
	 */
	public Font getDerivedFont() {
		return derivedFont;
	}
	
	/**
	 * Default font settings applied
	 */
	public boolean isDefaultsApplied() {
		return defaultsApplied;
	}

	/**
	 * Returns the client context
	 */
	private ClientContext getClient() {
		return ClientContext.getInstance();
	}

	/**
	 * Constructor
	 * 
	 * @param parent			parent frame
	 * @param addPreviewShow	shall we add preview option
	 */
	public FontChooser(JFrame parent, boolean addPreviewShow) {
		super(parent);
		JPanel mainPanel = new JPanel(new GridBagLayout());
				
		mainPanel.add(new TagLabel("Select_Font_Style"), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				ComponentUtil.LABEL_INSETS, 0, 0));
		
		mainPanel.add(fontCombo, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				ComponentUtil.FIELD_INSETS, 0, 0));
		
		// size label, with a hint icon when the preview option is added
		JPanel fontPaneRight = ComponentUtil.createPanel(2);
		fontPaneRight.add(new TagLabel(Labels.FONT_SIZE));
		if (addPreviewShow){
			fontPaneRight.add(ComponentUtil.createGap());
			fontPaneRight.add(HelpIcon.create(Labels.FONT_SIZE_HINT.text()));
		}
		mainPanel.add(fontPaneRight, new GridBagConstraints(1, 2, 2, 2, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				ComponentUtil.LABEL_INSETS, 0, 0));

		if (addPreviewShow) {
			// The preview toggle and the extra size row are added only together: both need
			// addPreviewShow and supported font selection.
			if (supportsFontSelection()) {
				mainPanel.add(previewPanel, new GridBagConstraints(3, 2, 1, 4, 1.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						ComponentUtil.LABEL_INSETS, 0, 0));
				previewPanel.addActionListener(new PreviewToggleListener(this));
			}
		}
			
		mainPanel.add(sizeCombo, new GridBagConstraints(2, 2, 1, 2, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				ComponentUtil.FIELD_INSETS, 0, 0));
			
		if (addPreviewShow) {
			if (supportsFontSelection()) {
				// extra size row with its hint label
				JPanel hintPanelRight = ComponentUtil.createPanel(2);
				hintPanelRight.add(hintLabel);
				if (addPreviewShow){
					hintPanelRight.add(ComponentUtil.createGap());
					hintPanelRight.add(HelpIcon.create(Labels.EXTRA_SIZE_HINT.text()));
					
				}
				
				mainPanel.add(hintPanelRight, new GridBagConstraints(1, 4, 1, 4, 1.0,
						0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						ComponentUtil.LABEL_INSETS, 0, 0));
				mainPanel.add(extraSizeCombo, new GridBagConstraints(2, 4, 1, 4, 1.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						ComponentUtil.FIELD_INSETS, 0, 0));
				
				extraSizeCombo.addItemListener(new ExtraSizeListener(this));
			}
		}
		// The listeners are added after the layout is built, so building the layout does not
		// trigger them.
		sizeCombo.addItemListener(new SizeListener(this));
		fontCombo.addItemListener(new FontFamilyListener(this));
		
		setContent(mainPanel);
		setThirdButtonText(Language.translate("Reset"));

		// The dialog is packed before it is positioned, so that its final size is known when it is
		// placed.
		pack();
		positionOnScreen();
		setTitle(Language.translate("Font_Settings"));
	}

	/**
	 * Return true if font selection is supported
	 */
	public boolean supportsFontSelection() {
		// selectable through the font options, or the mosaic font type is not in use
		boolean supported = getClient().getFontOptions().isSelectable() ||
				(getClient().getFontTypes().contains(FontType.MOSAIC) ? false : true);
		
		return supported;
	}

	/**
	 * Returns true if preview shown; e.g. preview panel shown
	 */
	public boolean isPreviewShown() {
		return previewShown;
	}

	/**
	 * Set preview shown
	 * 
	 * @param previewShown
	 */
	public void setPreviewShown(boolean previewShown) {
		this.previewShown = previewShown;
		previewPanel.setOn(previewShown);
		previewPanel.repaint();
	}

	/**
	 * Clear default applied flag
	 * 
	 */
	public void clearDefaultsApplied() {
		defaultsApplied = false;
	}

	/**
	 * Set selected font
	 * @param newFont
	 */
	public void setSelectedFont(Font newFont) {
		if (sizeCombo != null) {
			// If the size is not one of the size options, the combo box keeps its current
			// selection.
			sizeCombo.setSelectedItem(String.valueOf(newFont.getSize()));
		}
		if (fontCombo == null) {
			return;
		}
		
		String defaultLanguageFont = "Default"; // Default font
		// A font named "Default" is shown as the logical Dialog family, because that name is not a
		// family in the combo box.
		fontCombo.setSelectedItem(defaultLanguageFont.equals(newFont.getName()) ? Font.DIALOG : newFont.getName());
	}
	
	/**
	 * Set extra size
	 * @param extraSize
	 */
	public void setExtraSize(int extraSize) {
		if (extraSizeCombo == null) {
			return;
		}
		extraSizeCombo.setSelectedItem(String.valueOf(extraSize));
	}

	@Override
	public boolean onOk() {
		int index = sizeCombo.getSelectedIndex();
		if (index != -1) {
			String family = (String) fontCombo.getSelectedItem();
			if (family == null) {
				StringUtils.showMessage(this, Language.translate("Please_select_a_font_style"));
				return false;
			}else{
				sizeCombo.setSelectedIndex(index);
				fontCombo.setSelectedItem(family);
				// The font size is worked out from the list position, not from the item's text.
				// Index 6 of SIZE_OPTIONS gives 7 + 6 = 13. This only works while SIZE_OPTIONS
				// runs one by one from BASE_SIZE.
				selectedFont = new Font(family, Font.PLAIN, BASE_SIZE + index);
			}
			// The extra size field is set when the object is built, so this test never returns
			// here. In practice derivedFont is always set, even when the extra size row is not
			// shown.
			if (extraSizeCombo == null) {
				return true;
			}
			// The extra size works the same way from SIZE_ITEMS and SIZE_OFFSET. Index 4 gives 4 +
			// 7 = 11.
			int extraSize = extraSizeCombo.getSelectedIndex() + SIZE_OFFSET;
			// Calling deriveFont with a float changes only the point size; the family and style of
			// the selected font are kept.
			derivedFont = selectedFont.deriveFont((float)extraSize);
			return true;
		}else{
			StringUtils.showMessage(this, Language.translate("Please_select_a_font_size"));
			return false;
		}
	}
	
	@Override
	public void on3dButn() {
		if (!StringUtils.confirm(this, Labels.RESET_CONFIRMATION.text()))
			return;
		// Resetting only changes the dialog's fields. The fonts returned to callers change only
		// after the user presses OK.
		setSelectedFont(new Font(defaultFamily, Font.PLAIN, DEFAULT_SIZE));
		setExtraSize(FontChooser.MEDIUM_SIZE);
		setPreviewShown(true);
		// Callers can read this flag after the dialog closes to tell that defaults were chosen. It
		// stays set until clearDefaultsApplied is called.
		defaultsApplied = true;
	}

	/**
	 * Shows font dialog
	 * @param parent			parent frame
	 * @param locaDefaultFont	font family initially selected
	 * @param extraSize			font size initially selected
	 * @return	the selected font, or null if the dialog was not confirmed
	 */
	public static Font showFontDialog(JFrame parent, String locaDefaultFont,
			int extraSize) {
		// The static dialog leaves out the preview option and the extra size row, and it returns
		// only the base font.
		FontChooser dialog = new FontChooser(parent, false);
		// Here extraSize is used as the base font size.
		dialog.setSelectedFont(new Font(locaDefaultFont, Font.PLAIN, extraSize));
		// If the dialog is not confirmed, the result is null.
		if (!dialog.showDialog()) {
			return null;
		}
		return dialog.getSelectedFont();
	}

	// accessors for the listener classes
	static JComboBox sizeComboOf(FontChooser chooser) {
		return chooser.sizeCombo;
	}

	static JComboBox extraSizeComboOf(FontChooser chooser) {
		return chooser.extraSizeCombo;
	}

	static boolean previewShownOf(FontChooser chooser) {
		return chooser.previewShown;
	}

}
