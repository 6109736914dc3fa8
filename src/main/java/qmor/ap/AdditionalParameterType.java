package qmor.ap;

public enum AdditionalParameterType {
    EXCLUDE;
}
