/*
 * Asks the user whether hotkeys should adjust the order price or the bar width, and writes the
 * answer into the given ChartWindowConfig. The two radio buttons share a group and are preselected
 * from config.isAdjustOrderPrice. OK stores whether the order-price button is selected. Both OK
 * and Cancel switch askAdjustMode off, so the question is not flagged to be asked again whichever
 * the user picks.
 */
package charts.hotkey;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import chart.settings.ChartWindowConfig;

import jutils.OkCancelDialog;
import jutils.StringUtils;

import trader.common.ComponentUtil;
import trader.common.tag.Labels;
import trader.common.tag.TagLabel;
import trader.common.tag.TagRadioButton;

/**
 * Dialog for choosing whether hotkeys adjust the order price or the bar width
 */
class ChartAdjustDialog extends OkCancelDialog {

    private final JRadioButton orderPriceRadio;
    private final JRadioButton barWidthRadio;
    private final ChartWindowConfig config;

    public ChartAdjustDialog(JFrame ownerFrame, ChartWindowConfig config){
        super(ownerFrame);
        this.config = config;

        orderPriceRadio = new TagRadioButton("Adjust_Order_Price");
        barWidthRadio = new TagRadioButton("Adjust_Bar_Width");

        orderPriceRadio.setSelected( config.isAdjustOrderPrice() );
        // Setting the second button to the negation of the first keeps exactly one selected, even
        // before the button group exists.
        barWidthRadio.setSelected( !config.isAdjustOrderPrice() );

        JPanel content = new JPanel();
        content.setLayout( new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add( new TagLabel(Labels.ADJUST_MODE_PROMPT) );

        ButtonGroup group = new ButtonGroup();
        group.add( orderPriceRadio );
        group.add( barWidthRadio );

        content.add( orderPriceRadio );
        content.add( barWidthRadio );

        ComponentUtil.decorate(content);

        setContent( content );
        setTitle( Labels.ADJUST_MODE_TITLE.text() );
        // pack runs after the content and title are set, so the window is sized to them.
        pack();


        // Focus goes to the bar-width button only when that is the current setting; otherwise the
        // default focus is left alone.
        if( !config.isAdjustOrderPrice() ){
            barWidthRadio.requestFocusInWindow();
        }

        ComponentUtil.setupRootPane(this);
        StringUtils.setupWindow(this);
    }

    @Override
    public boolean onOk() {
        config.setAdjustOrderPrice( orderPriceRadio.isSelected() );
        config.setAskAdjustMode( false );
        return true;
    }

    @Override
    public void onCancel() {
        config.setAskAdjustMode( false );
    }

}
