/*
 * Lists the cross files of the settings folder in a chooser, loads the chosen one into the orders
 * panel, and saves the panel's orders to a new file. Open replaces the panel's model with what the
 * file yields; Save writes the panel's current model and then relists the folder so the new file
 * appears. Read and write failures are logged, not thrown.
 */
package trader.order.cross;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.ClientContext;

import jutils.StringUtils;

import mivalia.XmlParser;

import obtator.jutils.FileNameMarker;

import trader.order.cross.xml.CrossOrdersData;

/**
 * The cross orders window: the user's cross files (cross.*.xml in the settings folder) are listed,
 * read into the orders panel and written back.
 */
public class CrossOrdersDialog extends JDialog
{
    public static int flag;

    private final CrossOrdersPanel panel = new CrossOrdersPanel();
    private final JComboBox<String> files = new JComboBox<>();

    public CrossOrdersDialog(Frame owner)
    {
        super(owner, "Cross Orders", false);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(files);
        JButton open = new JButton("Open");
        open.addActionListener(e -> {
            // With no files listed nothing is selected, and Open does nothing.
            if (files.getSelectedItem() != null)
                panel.setModel(read(new File(getFolder(), (String) files.getSelectedItem())));
        });
        top.add(open);
        JButton save = new JButton("Save");
        save.addActionListener(e -> {
            // The name joins "cross", the marker's text and ".xml".
            write(CrossOrdersPanel.getModel(panel), new File(getFolder(), "cross" + FileNameMarker.get() + ".xml"));
            listFiles();
        });
        top.add(save);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(panel, BorderLayout.CENTER);
        listFiles();
        setSize(760, 360);
    }

    private static File getFolder()
    {
        File dir = ClientContext.getInstance().getSettingsDir();
        // Without a settings folder the user's home folder is used.
        return dir != null ? dir : new File(System.getProperty("user.home"));
    }

    private void listFiles()
    {
        // Cleared first so that a relist shows no name twice.
        files.removeAllItems();
        for (String name : listCrossFiles(getFolder()))
            files.addItem(name);
    }

    /** The names of the cross files in the folder, sorted. */
    String[] listCrossFiles(File folder)
    {
        String[] names = folder.list(new CrossFileFilter(this));
        // File.list gives null when the folder can't be listed, as when it does not exist; an
        // empty list is returned then.
        if (names == null)
            return new String[0];
        java.util.Arrays.sort(names);
        return names;
    }

    /** The cross orders a file holds; none when it can't be read. */
    static CrossOrdersData read(File file)
    {
        CrossOrdersData data = new CrossOrdersData();
        try
        {
            // The file is read whole as UTF-8 text and parsed into the new data object; on failure
            // that object is returned as made, with nothing parsed into it.
            XmlParser.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), data);
        }
        catch (IOException e)
        {
            StringUtils.logError("cannot read " + file, e);
        }
        return data;
    }

    static void write(CrossOrdersData data, File file)
    {
        try
        {
            Files.write(file.toPath(), data.toXml().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            StringUtils.logError("cannot write " + file, e);
        }
    }
}
