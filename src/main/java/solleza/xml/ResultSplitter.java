/*
 * Delivers a result set to a sink either whole or split into several copies that share out its bar
 * and tick events. Splitting happens only for a non-empty event list and a split count of at least
 * 2.
 */
package solleza.xml;

import solleza.ResultListener;

class ResultSplitter {
    public static void dispatch(final QueryTarget listener, final ResultSet set, final ResultListener sink, final int splitCount) {
        if (set != null && set.getEvents() != null && !set.getEvents().isEmpty() && splitCount >= 2) {
            final ResultSet[] resultSets = split(set, splitCount);
            for (ResultSet set1 : resultSets) {
                sink.onResult(listener, set1);
            }
        } else {
            sink.onResult(listener, set);
        }
    }

    /**
     * maxChunks sets the number of chunks; elemInLastChunk is the number of events per chunk. For
     * example, 10 events with maxChunks 3 give 3 chunks with 3 events each before the chunk index
     * stops at the end.
     */
    static ResultSet[] split(final ResultSet resultSet, final int maxChunks) {
        int length = 0;
        for (Event event : resultSet.getEvents()) {
            if (event instanceof Bar) {
                length++;
            } else if (event instanceof Tick) {
                length++;
            }
        }

        // A set with no bars or ticks is returned as the only element, even if it holds other
        // events.
        if (length == 0) {
            return new ResultSet[]{resultSet};
        }
        int elemInChunk = maxChunks;
        int elemInLastChunk = length / maxChunks;
        // With fewer events than chunks, there is one chunk per event. For example, 3 events and
        // maxChunks 5 give 3 chunks. length is reset only for the log line below.
        if (elemInLastChunk == 0) { //length is less than the max number of chunks
            elemInChunk = length;
            length = 1;
        }

        boolean isBar = resultSet instanceof ResultSetBar;
        final ResultSet[] resultSets = isBar ? new ResultSetBar[elemInChunk] : new ResultSetTick[elemInChunk];

        for (int i = 0; i < elemInChunk; i++) {
            resultSets[i] = resultSet.copy();
            // When the original set is marked last, every chunk except the final one is marked not
            // last, so only the final chunk can end the result stream.
            if (resultSet.isLast() && i < elemInChunk - 1) {
                resultSets[i].setLast("false");
            }
            resultSets[i].setEvents(new Events());
        }
        System.out.println("Splitting " + length + " events into " + elemInChunk + " chunks, " + elemInLastChunk + " events in each");
        // Filling starts at index 0 and moves upward, so the first events land in the first
        // array slot; leftovers pile into the last chunk once it is reached.
        int chunk = 0;
        int counter = 0;
        for (Event event : resultSet.getEvents()) {
            if (event instanceof Bar) {
                resultSets[chunk].getEvents().add(event);
                counter++;
            } else if (event instanceof Tick) {
                resultSets[chunk].getEvents().add(event);
                counter++;
            } else {
                // Events that are neither bars nor ticks always go to the first chunk and do not
                // advance the counter.
                resultSets[0].getEvents().add(event);
                continue;
            }
            // Tracing 10 events with 3 per chunk, the index moves after events 3 and 6. After
            // event 9 it stays capped at 2, so the chunks hold 3, 3 and 4 events.
            if (counter >= elemInLastChunk) {
                counter = 0;
                chunk = chunk < elemInChunk - 1 ? chunk + 1 : elemInChunk - 1;
            }
        }
        return resultSets;
    }
}
