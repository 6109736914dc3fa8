package riskpstp;

/**
 * The price scan servers: closing (CLS) scans and dynamic scans computed on request.
 */
public enum PscanTransporterITF$PscanServerType {
    /**
     * The transporter picks no server by this value; it only hands it back to the observers.
     */
    CLS, DYNAMIC
}
