/*
 * The top-level frame holding one pane. Closing disposes the window, which fires windowClosed, so
 * the pane's listeners are removed whenever the window closes.
 */
package feature.company.fundamentals.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * The company fundamentals window.
 */
public class FundamentalsWindow extends JFrame {

    public static final String TITLE = "Company Fundamentals";

    private final CompanyFundamentalsPane pane = new CompanyFundamentalsPane();

    public FundamentalsWindow() {
        super(TITLE);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(pane);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                pane.dispose();
            }
        });
        // Initial size in pixels.
        setSize(760, 700);
    }

    public CompanyFundamentalsPane getPane() {
        return pane;
    }
}
