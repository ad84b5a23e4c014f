/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.dorratec.mandramahy.ui.user.integral;

public final class IntegralListAdapter$$ExternalSyntheticBackportWithForwarding0 {}
