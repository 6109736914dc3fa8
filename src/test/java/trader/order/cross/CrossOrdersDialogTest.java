/*
 * Tests reading and writing cross order files and the cross orders panel. The first test signs in
 * as trader1, fills a temporary directory with four empty files, checks which one listCrossFiles
 * returns, then writes one order with one liquidity provider through the dialog's static write and
 * reads it back with read. The second test turns on the alternate cross label in ClientContext,
 * clears the panel's input, reads labels through the type box renderer, and switches the flag back
 * off at the end.
 */
package trader.order.cross;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

import jclient.ClientContext;

import jfix.FixCrossType;

import mivalia.XmlParser;

import trader.order.cross.xml.CrossOrdersData;
import trader.order.cross.xml.OrderLiquidityData;
import trader.order.cross.xml.OrderLiquidityProvider;

import veldaren.SwingWait;

public class CrossOrdersDialogTest {

    @Test
    public void crossFilesAreListedReadAndWritten() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
        File dir = Files.createTempDirectory("cross").toFile();
        // The names vary the prefix, the user part and the extension; only the file with the cross
        // prefix, the signed-in user and the xml extension should be listed.
        for (String name : new String[] {"cross.trader1.xml", "cross.xml", "orders.trader1.xml", "cross.trader1.txt"}) {
            new File(dir, name).createNewFile();
        }
        CrossOrdersDialog[] dialog = new CrossOrdersDialog[1];
        // The dialog is built with a null owner, on the event thread.
        SwingWait.onEdt(() -> dialog[0] = new CrossOrdersDialog(null));
        assertArrayEquals(new String[] {"cross.trader1.xml"}, dialog[0].listCrossFiles(dir));

        CrossOrdersData data = new CrossOrdersData();
        OrderLiquidityData order = new OrderLiquidityData();
        order.setSymbol("IBM");
        order.setQuantity(500);
        order.setPrice(170.5);
        order.setCrossType("AGENCY");
        OrderLiquidityProvider provider = new OrderLiquidityProvider();
        provider.setClearingFirm("FIRM1");
        provider.setOptionAccount('C');
        provider.setCommittedSize(200);
        order.getProviders().add(provider);
        data.add(order);
        File file = new File(dir, "cross.trader1.xml");
        // Writes over the empty listed file, then reads it back into a new data object.
        CrossOrdersDialog.write(data, file);
        CrossOrdersData read = CrossOrdersDialog.read(file);
        assertEquals(1, read.size());
        assertEquals("IBM", read.getOrderAt(0).getSymbol());
        assertEquals(500, read.getOrderAt(0).getQuantity());
        assertEquals(170.5, read.getOrderAt(0).getPrice(), 0);
        // The option account and the cross type are written but not checked after reading.
        assertEquals("FIRM1", read.getOrderAt(0).getProviders().getProviderAt(0).getClearingFirm());
        assertEquals(200, read.getOrderAt(0).getProviders().getProviderAt(0).getCommittedSize());
    }

    @Test
    public void clearResetsTheEntryAndTheRelabeledTypeShowsTheAlternateLabel() throws Exception {
        ClientContext.getInstance().setAlternateCrossLabel(true);
        CrossOrdersPanel[] panel = new CrossOrdersPanel[1];
        String[] label = new String[2];
        SwingWait.onEdt(() -> {
            panel[0] = new CrossOrdersPanel();
            CrossOrdersPanel.getInput(panel[0]).setText("IBM");
            // Clicks the panel's "Clear" button after text has been typed into the input.
            SwingWait.click(panel[0], "Clear");
            SparseRowManager row = (SparseRowManager) find(panel[0], SparseRowManager.class);
            javax.swing.ListCellRenderer<? super FixCrossType> renderer = row.getTypeBox().getRenderer();
            label[0] = ((JLabel) renderer.getListCellRendererComponent(new JList<>(), FixCrossType.RELABELED_TYPE, 0, false, false)).getText();
            label[1] = ((JLabel) renderer.getListCellRendererComponent(new JList<>(), FixCrossType.AGENCY, 0, false, false)).getText();
        });
        assertEquals("", CrossOrdersPanel.getInput(panel[0]).getText());
        // After clearing, the list's selection must be the input itself.
        assertEquals(CrossOrdersPanel.getInput(panel[0]), CrossOrdersPanel.getList(panel[0]).getSelected());
        // With the alternate label on, the relabeled type shows its own text while the agency type
        // keeps its usual label.
        assertEquals("Customer (relabeled)", label[0]);
        assertEquals("Agency", label[1]);
        ClientContext.getInstance().setAlternateCrossLabel(false);
    }

    /**
     * Returns the first match depth-first; a subtree that holds a match is searched twice, once to
     * test it and once to return the result.
     */
    private static java.awt.Component find(java.awt.Container c, Class<?> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return child;
            }
            if (child instanceof java.awt.Container && find((java.awt.Container) child, type) != null) {
                return find((java.awt.Container) child, type);
            }
        }
        return null;
    }
}
