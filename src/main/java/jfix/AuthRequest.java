package jfix;

import obtator.jfix.FixRequest;

/**
 * Asks the server to authorize the session for a service; an empty one asks for the news route.
 */
public class AuthRequest extends FixRequest {
}
