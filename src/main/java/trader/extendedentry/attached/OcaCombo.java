package trader.extendedentry.attached;

import java.awt.Color;

import javax.swing.JComboBox;

import jfix.OCAType;

/**
 * Chooses how the attached orders of a parent cancel each other.
 */
class OcaCombo extends JComboBox<OCAType>
{
	static final Color TEXT_COLOR = Color.DARK_GRAY;

	OcaCombo()
	{
		// Offers every OCA type in declaration order.
		super(OCAType.values());
	}

	static String labelOf(OCAType type)
	{
		// The label is the enum constant's own toString.
		return type.toString();
	}

	void setOca(OCAType type)
	{
		setSelectedItem(type);
	}
}
