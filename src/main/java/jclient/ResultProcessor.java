package jclient;

import jsecdef.ResultBatch;

/**
 * Takes the batches of contracts a search answers.
 */
public interface ResultProcessor {

    /**
     * Takes one batch per call, so one search's results may span several calls.
     */
    void process(ResultBatch batch);
}
