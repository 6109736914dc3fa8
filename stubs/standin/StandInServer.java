// Stands in for the maker's sign-in (authentication) server: it accepts the users listed in
// stubs/standin/data/accounts.txt and answers with the account, its type and its entitlements.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The stand-in server's entry point and its sign-in service.
 */
public class StandInServer {

    /** The sign-in answer: the user's account, whether it is an advisor's, its entitlements and order route. */
    public static final class Account {
        public final String user;
        public final String accountId;
        public final String type;
        public final Set<String> entitlements;
        /** The account's order route, null when it has none; whether analysts' services come with it. */
        public String route;
        public boolean analystRoute;

        Account(String user, String accountId, String type, Set<String> entitlements) {
            this.user = user;
            this.accountId = accountId;
            this.type = type;
            this.entitlements = Collections.unmodifiableSet(entitlements);
        }

        public boolean isAdvisor() {
            return "advisor".equals(type);
        }

        public boolean isDemo() {
            return "demo".equals(type);
        }
    }

    private static final StandInServer INSTANCE = new StandInServer();

    public static StandInServer getInstance() {
        return INSTANCE;
    }

    /**
     * Signs the user in: answers with the user's account read from the data file.
     *
     * @throws SecurityException when the user is unknown
     */
    public Account signIn(String user) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(openData("accounts.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] fields = line.split("\\|", -1);
                if (fields[0].trim().equals(user)) {
                    Set<String> entitlements = new LinkedHashSet<>();
                    for (String e : fields[3].split(",")) {
                        if (!e.trim().isEmpty()) {
                            entitlements.add(e.trim());
                        }
                    }
                    Account account = new Account(user, fields[1].trim(), fields[2].trim(), entitlements);
                    if (fields.length > 5 && !fields[4].trim().isEmpty()) {
                        account.route = fields[4].trim();
                        account.analystRoute = "analyst".equals(fields[5].trim());
                    }
                    return account;
                }
            }
        }
        throw new SecurityException("unknown user: " + user);
    }

    /** A data file of the stand-in: from the class path, else from stubs/standin/data. */
    public static InputStream openData(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/data/" + name);
        return in != null ? in : new FileInputStream(new File("stubs/standin/data", name));
    }
}
