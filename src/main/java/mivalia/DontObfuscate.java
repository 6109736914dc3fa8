package mivalia;

/**
 * Marks a class whose fields are written to and read from the settings XML by name.
 */
public interface DontObfuscate {
}
