package trader.workspace;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import belvalio.WindowsSettings;

import jutils.StringUtils;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

/**
 * Holds the workspaces, switches between them and keeps them as *.wsp files in the settings folder.
 */
public class WorkspaceManager implements Iterable<Workspace> {

    /** Told when the current workspace changes. */
    public interface SwitchListener {
        void workspaceSwitched(Workspace from, Workspace to);
    }

    private final WorkspaceCollection collection = new WorkspaceCollection();
    /**
     * Not synchronized. switchTo iterates over a copy, so a listener may add listeners while it
     * runs.
     */
    private final List<SwitchListener> listeners = new ArrayList<>();

    public WorkspaceCollection getCollection() {
        return collection;
    }

    public Workspace getActiveWorkspace() {
        return collection.getCurrent();
    }

    /** Makes the workspace current, without touching the windows. */
    public void setWorkspace(Workspace workspace) {
        // No listener is told of this change.
        collection.setCurrent(workspace);
    }

    public void addSwitchListener(SwitchListener listener) {
        listeners.add(listener);
    }

    /** Makes the workspace current and tells the listeners, which close and open the windows. */
    public void switchTo(Workspace workspace) {
        Workspace old = collection.getCurrent();
        // Switching to the current workspace does nothing, and listeners hear nothing.
        if (old == workspace) {
            return;
        }
        // The new workspace is current before the listeners run, so they see it as active.
        collection.setCurrent(workspace);
        for (SwitchListener listener : new ArrayList<>(listeners)) {
            listener.workspaceSwitched(old, workspace);
        }
    }

    @Override
    public Iterator<Workspace> iterator() {
        // Iterates a snapshot, so changes made during iteration are not seen.
        return collection.getWorkspaces().iterator();
    }

    /** The saved workspace files of the folder. */
    public static File[] listFiles(File dir) {
        File[] files = dir.listFiles((java.io.FileFilter) new WorkspaceFileFilter());
        // File.listFiles returns null for a missing or unreadable folder; this gives an empty
        // array instead.
        return files == null ? new File[0] : files;
    }

    /** Adds the workspaces saved in the folder. */
    public void load(File dir) {
        for (File file : listFiles(dir)) {
            try {
                String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                WindowsSettings settings = (WindowsSettings) XmlParser.parse(xml, new WindowsSettings());
                // Drops the ".wsp" ending: "Trading.wsp" gives "Trading".
                String name = file.getName().substring(0, file.getName().length() - ".wsp".length());
                // A file whose name is already loaded replaces that workspace.
                collection.add(new Workspace(name, settings));
            } catch (IOException | RuntimeException e) {
                StringUtils.logError("can't read workspace " + file, e);
            }
        }
    }

    /** Writes every workspace to its file in the folder. */
    public void save(File dir) throws IOException {
        // The result of mkdirs is ignored; a folder that can't be made shows up as an IOException
        // on write.
        dir.mkdirs();
        for (Workspace workspace : collection.getWorkspaces()) {
            String xml = XmlGenerator.getXml(workspace.getWindowsSettings(), XmlGenerator.NEW_HEADER);
            // Overwrites each workspace's file; files of workspaces no longer in the collection
            // stay on disk.
            Files.write(new File(dir, workspace.getName() + ".wsp").toPath(), xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps the z-order (window names, back to front) in the current workspace's and the client's window settings. */
    public void setZOrder(String zOrder) {
        Workspace current = collection.getCurrent();
        if (current != null) {
            current.getWindowsSettings().setWindowsZOrder(zOrder);
        }
        // The client's settings get the z-order even when no workspace is current.
        jclient.ClientContext.getInstance().clientSettings().getWindowsSettings().setWindowsZOrder(zOrder);
    }
}
