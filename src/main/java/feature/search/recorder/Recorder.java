package feature.search.recorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the condition types the user picks while recording is on; while active, the condition
 * editor offers the recorded types.
 */
public class Recorder {

    /**
     * One recorder is shared by the whole application.
     */
    private static final Recorder INSTANCE = new Recorder();

    private boolean active;
    private final List<String> recordedTypes = new ArrayList<>();

    public static Recorder getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void record(String conditionType) {
        // Each type is kept once, in the order it was first picked.
        if (!recordedTypes.contains(conditionType)) {
            recordedTypes.add(conditionType);
        }
    }

    /**
     * The live list is returned, so callers see types recorded later.
     */
    public List<String> getRecordedTypes() {
        return recordedTypes;
    }
}
