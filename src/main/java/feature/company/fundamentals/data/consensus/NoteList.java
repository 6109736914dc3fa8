package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The notes of the consensus header.
 */
public class NoteList extends ArrayList<Note> {
}
