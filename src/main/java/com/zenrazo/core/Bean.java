package com.zenrazo.core;

import java.io.Serializable;

/**
 * Base of the data beans, so that they can be put into intents and bundles.
 */
public class Bean implements Serializable {
}
