// Stand-in for Field Guide's Category: a named group of entries.
package com.evandev.fieldguide.api;

public record Category(String name) {
}
