/*
 * Checks that quote subscriptions created on the Swing event thread report each name to a shared
 * listener, either as found with the instrument's conid or as not found. The listener turns each
 * answer into a string, and the test compares the two answers in order.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.Instrument;

public class QuoteSubscriptionTest {

    @Test
    public void namesResolveToTheirInstrumentOrToNotFound() throws Exception {
        jclient.ClientContext.getInstance().loginManager().signIn("trader1");
        List<String> answers = new ArrayList<>();
        QuoteListener listener = new QuoteListener() {
            @Override
            public void onFound(String name, Instrument instrument) {
                answers.add(name + "=" + instrument.getConid());
            }

            @Override
            public void onNotFound(String name) {
                answers.add(name + " not found");
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            new QuoteSubscription("MSFT").addListener(listener);
            new QuoteSubscription("NOSUCH").addListener(listener);
        });
        // Answers arrive asynchronously, so the test polls until both are in before comparing,
        // rather than checking a partial list.
        InvestmentPlannerTest.await(() -> answers.size() == 2);
        assertEquals("[MSFT=272093, NOSUCH not found]", answers.toString());
    }
}
