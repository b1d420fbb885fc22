/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.galrotra.fbistats.core.redis;

public interface ICache {
}
