/*
 * Opens the portfolio window when the hotkey action runs. open gives each window its own
 * controller and table, plus a combo box for choosing investment model columns. It starts the
 * controller before showing the window and stops it once the window is disposed.
 */
package jalrotor.portfolio;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the portfolio window: the positions of every account.
 */
public class ShowPortfolioAction extends HotkeyAction {

    public ShowPortfolioAction() {
        super(new HotkeyTag("ShowPortfolio", "Portfolio"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> open());
    }

    /** Opens the window; returns its table. */
    public static PortfolioTable open() {
        PortfolioController controller = new PortfolioController();
        PortfolioTable table = new PortfolioTable(controller);
        JFrame frame = new JFrame("Portfolio");
        // Disposing is needed because windowClosed fires only on dispose, and that event is what
        // stops the controller.
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(new JScrollPane(table));
        // The String entry stands for "no model": choosing it passes null to showModel, which
        // removes the model columns, while any InvestmentType shows them.
        javax.swing.JComboBox<Object> models = new javax.swing.JComboBox<>(new Object[] {"No model columns"});
        for (portfolio.PortfolioPageModelsSupport.InvestmentType type : portfolio.PortfolioPageModelsSupport.InvestmentType.values()) {
            models.addItem(type);
        }
        models.addActionListener(e -> table.showModel(models.getSelectedItem() instanceof String ? null
                : (portfolio.PortfolioPageModelsSupport.InvestmentType) models.getSelectedItem()));
        frame.getContentPane().add(models, java.awt.BorderLayout.NORTH);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                controller.stop();
            }
        });
        // Started before the frame is packed and shown, so the table has its data source as soon
        // as it is visible.
        controller.start();
        frame.pack();
        frame.setLocationRelativeTo(ClientContext.getMainWindow());
        frame.setVisible(true);
        return table;
    }
}
