package mivalia;

import java.util.ArrayList;

/** A list of texts saved in the settings. */
public class ListOfStrings extends ArrayList<String> implements DontObfuscate {
}
