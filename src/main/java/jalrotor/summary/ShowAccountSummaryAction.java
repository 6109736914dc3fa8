/*
 * Opens the account summary window for the hotkey action. open loads the saved column layout or
 * the default one and drops unsupported columns. A single listener routes AccountValue[] batches
 * to the model's summary queue and AccountUpdate[] batches to its account queue, ignoring anything
 * else. It subscribes for the layout's tags, subscribes again whenever the layout changes, and
 * cancels the subscription and removes the listener when the window closes.
 */
package jalrotor.summary;

import jalrotor.AccountUpdate;
import jalrotor.AccountValue;
import jalrotor.base.AccountWindow;
import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JScrollPane;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the account summary: all accounts' values, the group expandable into its
 * accounts, with the columns the user arranged last.
 */
public class ShowAccountSummaryAction extends HotkeyAction {
    /**
     * Serves as the window group, the key the layout is saved under, and the name given to the
     * table.
     */
    static final String GROUP = "Account Summary";

    public ShowAccountSummaryAction() {
        super(new HotkeyTag("ShowAccountSummary", "Account Summary"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            AccountWindow window = new AccountWindow(GROUP);
            SummaryTable table = open(window);
            window.setContent(new JScrollPane(table), GROUP);
            window.open();
        });
    }

    /** The summary table, subscribed to all accounts' values until the window closes. */
    static SummaryTable open(AccountWindow window) {
        // Null means no layout was saved, so the default layout is used.
        List<String> saved = ClientContext.getInstance().getLayoutManager().load(GROUP);
        SummaryLayout layout = saved == null ? SummaryLayout.createDefault()
                : new SummaryLayout(saved.toArray(new String[0]));
        // Pruned before the model, table and subscription are built, so only supported columns are
        // requested.
        layout.pruneUnsupportedColumns();
        SummaryTableModel model = new SummaryTableModel(new SummaryFilter(), layout, false);
        SummaryTable table = new SummaryTable(model, layout, window, GROUP);
        SummarySubscriber subscriber = new SummarySubscriber();
        Consumer<Object> listener = updates -> {
            if (updates instanceof AccountValue[]) {
                model.queueSummaryUpdates((AccountValue[]) updates);
            } else if (updates instanceof AccountUpdate[]) {
                model.queueAccountUpdates((AccountUpdate[]) updates);
            }
        };
        ClientContext.getInstance().getAccountContext().addSummaryListener(listener);
        // A change of columns subscribes again with the new tag list.
        layout.setListener(() -> subscriber.subscribe(layout.getColumnTags()));
        subscriber.subscribe(AccountSpec.LIMITED_SPEC, layout.getColumnTags());
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // The subscription is cancelled first, then the listener is removed, so no further
                // batches get queued into the closed window's model.
                subscriber.cancelSubscription();
                ClientContext.getInstance().getAccountContext().removeSummaryListener(listener);
            }
        });
        return table;
    }
}
