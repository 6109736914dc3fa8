// Stands in for the maker's server of predefined instrument lists (such as the Daily Lineup's
// world-market lists): answers a list id with the list's symbols from data/instrumentlists.txt.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstrumentListServer {

    private static InstrumentListServer instance;

    public static synchronized InstrumentListServer getInstance() {
        if (instance == null) {
            instance = new InstrumentListServer();
        }
        return instance;
    }

    /** The symbols of the list, or an empty list when the server knows no list of that id. */
    public List<String> getSymbols(String listId) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.openData("instrumentlists.txt"),
                StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] fields = line.split("\\|", -1);
                if (fields[0].trim().equals(listId)) {
                    List<String> symbols = new ArrayList<>();
                    for (String s : fields[1].split(",")) {
                        if (!s.trim().isEmpty()) {
                            symbols.add(s.trim());
                        }
                    }
                    return symbols;
                }
            }
        }
        return Collections.emptyList();
    }
}
