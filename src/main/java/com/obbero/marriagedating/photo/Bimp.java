package com.obbero.marriagedating.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The local paths of the photos chosen for a post, shared by the album and the publish screen.
 */
public class Bimp {
    public static List<String> drr = new ArrayList<String>();
}
