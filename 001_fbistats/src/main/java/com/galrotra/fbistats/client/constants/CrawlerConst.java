/*
 * Declares an empty public class with no fields, constants or methods.
 */
package com.galrotra.fbistats.client.constants;

public class CrawlerConst {
}
