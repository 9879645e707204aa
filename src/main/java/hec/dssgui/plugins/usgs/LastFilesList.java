package hec.dssgui.plugins.usgs;

import java.util.LinkedList;

/**
 * The recently used station-list files, newest first.
 */
class LastFilesList extends LinkedList {
}
