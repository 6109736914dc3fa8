package feature.mt.shared;

/**
 * A news request: what it asks for, the route it goes to and the client's address.
 */
public interface RequestSource extends StatisticsSource {

    String getSource();

    Connection getServer();

    String getIp();

    /**
     * HmdsCommandTask puts the resolved route here before the request is built.
     */
    void setServer(Connection server);

    void setIp(String ip);
}
