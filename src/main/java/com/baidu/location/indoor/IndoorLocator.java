/*
 * Snaps indoor positions onto a per-floor graph of nodes and edges read from a text floor plan.
 * locate hands each BDLocation to processLocation. A "wf" location is matched against nearby edges
 * by findCandidates. Once the FixWindow holds three entries, adjustLocation instead searches short
 * routes with buildRoutes and findPaths between the oldest entry's candidates and the current
 * ones, and keeps the routes every newer entry lies along. A "dr" location is shifted by the
 * latest "wf" correction and projected onto the remembered segment. All state lives in singleton
 * fields, so locations must arrive in time order.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;
import com.baidu.location.util.StorageHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Vector;

/**
 * Singleton whose one instance holds the loaded floor plans of the current building together with
 * the tracking state carried from one location to the next.
 */
public final class IndoorLocator {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile IndoorLocator instance;
    /**
     * Floor name to node id to node position, filled by loadFloorPlan and always read through
     * this.floor; a floor missing here makes processLocation return false.
     */
    private HashMap<String, HashMap<Integer, NodePoint>> nodes = null;
    /**
     * Floor name to node id to neighbour ids in ascending order; each edge is stored in both
     * directions, which is why findCandidates keys edges by their ordered id pair.
     */
    private HashMap<String, HashMap<Integer, Vector<Integer>>> adjacency = null;
    /**
     * Floor name to polygons given as node-id lists (record type 2); a "wf" location inside one of
     * them, or inside a type 3 polygon, stops tracking.
     */
    private HashMap<String, ArrayList<ArrayList<Integer>>> primaryAreas = null;
    /**
     * Type 3 polygons, which isOnCycle checks only when no primary polygon contains the point.
     */
    private HashMap<String, ArrayList<ArrayList<Integer>>> secondaryAreas = null;
    /**
     * Copies of the "dr" locations received since the last "wf" location that passed the data
     * checks; replaced by a new list on each such location, so before the first one the list is
     * null, the add throws, and locate returns false.
     */
    private ArrayList<BDLocation> drLocations = null;
    /**
     * The same "dr" locations after adjustLocation changed them, added only while tracking is
     * true.
     */
    private ArrayList<BDLocation> adjustedDrLocations = null;
    /**
     * The last three accepted "wf" entries, oldest first; whether it is full decides between
     * single-edge snapping and route matching in processLocation.
     */
    private FixWindow fixWindow = null;
    /**
     * Floor of the location being processed; every per-floor lookup uses it.
     */
    private String floor = null;
    /**
     * Floor of the previous "wf" location that passed the data checks, compared with floor to
     * detect a floor change.
     */
    private String lastFloor = null;
    /**
     * When true, "dr" locations go through adjustLocation; set after a weighted edge match or
     * route matching, cleared on a floor change, an area hit or a weak match.
     */
    private boolean tracking = false;
    /**
     * True until the first "wf" location arrives; until then building changes are not checked and
     * the building is requested only on that first "wf" location.
     */
    private boolean firstFix = true;
    /**
     * Set by markBuildingPending; while false and nothing is loaded, processLocation returns false
     * before touching the location.
     */
    private boolean dataReady = false;
    /**
     * True after loadFloorPlan succeeded for the current building; reset together with dataReady
     * when the building changes or loading fails.
     */
    private boolean dataLoaded = false;
    /**
     * State of the latest "wf" location: the "dr" branch of adjustLocation reads its correction
     * and segment, findCandidates writes it when snapping, and an area hit sets it to null.
     */
    private FixState currentFix = null;
    /**
     * Per-call flag set by findCandidates when it moved the location onto a node and already
     * pushed currentFix; processLocation then returns without pushing again.
     */
    private boolean snappedToNode = false;
    /**
     * Building name of the latest location once firstFix is false; a different name triggers a new
     * building request.
     */
    private String building = null;

    /**
     * The outer maps start empty so that per-floor lookups return null instead of throwing;
     * loadFloorPlan adds the floors.
     */
    private IndoorLocator() {
        this.nodes = new HashMap<>();
        this.adjacency = new HashMap<>();
        this.primaryAreas = new HashMap<>();
        this.secondaryAreas = new HashMap<>();
        this.fixWindow = new FixWindow();
    }

    /**
     * Cost of a candidate route for the current "wf" location: the distance from the route's last
     * point to the location plus edgeCost for every window entry. adjustLocation picks the lowest;
     * one Double.MAX_VALUE term makes the sum at least that large, so such a route cannot beat one
     * where every entry fits.
     */
    private double pathCost(BDLocation location, ArrayList<NodePoint> path) {
        NodePoint last = path.get(path.size() - 1);
        NodePoint point = new NodePoint();
        point.latitude = location.getLatitude();
        point.longitude = location.getLongitude();
        double cost = last.distanceTo(point);
        // Iterates the window oldest first; the location being processed is not in it yet, because
        // processLocation pushes currentFix only after adjustLocation returns.
        Iterator<FixState> it = this.fixWindow.window.iterator();
        while (it.hasNext()) {
            cost += edgeCost(it.next(), path);
        }
        return cost;
    }

    /**
     * Distance of one earlier entry's raw position from a route, tested in order: the edge of the
     * route's first point, the edge of its last point (only when buildRoutes stored edge ids
     * there, Integer.MAX_VALUE meaning none), the entry's own snapped node, then the nearest route
     * segment whose foot falls inside it. Double.MAX_VALUE when the route has under two points or
     * no test applies.
     */
    private double edgeCost(FixState fix, ArrayList<NodePoint> path) {
        NodePoint point = new NodePoint();
        point.latitude = fix.rawLatitude;
        point.longitude = fix.rawLongitude;
        if (path.size() < 2) {
            return Double.MAX_VALUE;
        }
        NodePoint first = path.get(0);
        NodePoint last = path.get(path.size() - 1);
        // The first point is the from projection carrying its edge ids; a foot inside that edge
        // returns at once, even if a route segment lies closer.
        if (!(first.edgeStartId == Integer.MAX_VALUE || first.edgeEndId == Integer.MAX_VALUE)) {
            NodePoint edgeStart = this.nodes.get(this.floor).get(Integer.valueOf(first.edgeStartId));
            NodePoint edgeEnd = this.nodes.get(this.floor).get(Integer.valueOf(first.edgeEndId));
            NodePoint foot = footOfPerpendicular(point, edgeStart, edgeEnd);
            if (isBetween(foot, edgeStart, edgeEnd)) {
                return point.distanceTo(foot);
            }
        }
        if (!(last.edgeStartId == Integer.MAX_VALUE || last.edgeEndId == Integer.MAX_VALUE)) {
            NodePoint edgeStart = this.nodes.get(this.floor).get(Integer.valueOf(last.edgeStartId));
            NodePoint edgeEnd = this.nodes.get(this.floor).get(Integer.valueOf(last.edgeEndId));
            NodePoint foot = footOfPerpendicular(point, edgeStart, edgeEnd);
            if (isBetween(foot, edgeStart, edgeEnd)) {
                return point.distanceTo(foot);
            }
        }
        // An entry that findCandidates snapped to a node is measured from where it was snapped,
        // without looking at the route segments.
        if (fix.atNode) {
            NodePoint snapped = new NodePoint();
            snapped.latitude = fix.latitude;
            snapped.longitude = fix.longitude;
            return point.distanceTo(snapped);
        }
        // Example: segment (0,0)-(0,2) as latitude, longitude and raw point (1,1): the foot is
        // (0,1), inside the segment, so the cost is the distance from (1,1) to (0,1).
        double best = Double.MAX_VALUE;
        for (int i = 0; i < path.size() - 1; i++) {
            NodePoint segmentStart = path.get(i);
            NodePoint segmentEnd = path.get(i + 1);
            NodePoint foot = footOfPerpendicular(point, segmentStart, segmentEnd);
            if (isBetween(foot, segmentStart, segmentEnd)) {
                double distance = point.distanceTo(foot);
                if (distance < best) {
                    best = distance;
                }
            }
        }
        return best;
    }

    /**
     * Sum of the path's segment lengths plus the distance from `from` to the path's first point
     * and from `from` to its last point; findPaths only compares the result with Float.MAX_VALUE.
     */
    private double routeLength(NodePoint from, NodePoint to, ArrayList<NodePoint> path) {
        double length = 0.0d;
        for (int i = 0; path.size() >= 2 && i < path.size() - 1; i++) {
            length += path.get(i).distanceTo(path.get(i + 1));
        }
        return length + from.distanceTo(path.get(0)) + from.distanceTo(path.get(path.size() - 1));
    }

    /**
     * Double.MAX_VALUE for fewer than two points, so an empty findPaths result never wins in
     * buildRoutes; otherwise the summed segment lengths, the end projections included.
     */
    private double polylineLength(List<NodePoint> path) {
        double length = Double.MAX_VALUE;
        if (path.size() >= 2) {
            length = 0.0d;
            for (int i = 0; i < path.size() - 1; i++) {
                length += path.get(i).distanceTo(path.get(i + 1));
            }
        }
        return length;
    }

    /**
     * The first check avoids the lock once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each creating an instance.
     */
    public static IndoorLocator getInstance() {
        if (instance == null) {
            synchronized (IndoorLocator.class) {
                if (instance == null) {
                    instance = new IndoorLocator();
                }
            }
        }
        return instance;
    }

    // Moves from the segment end along the segment line by the distance between point and segment end.
    private NodePoint projectFromEnd(NodePoint point, NodePoint start, NodePoint end) {
        // Intersects the circle centred on end with radius equal to the point's distance from end
        // with the line through start and end, treating latitude and longitude as plane
        // coordinates, and keeps the intersection beyond end in the start-to-end direction.
        // Example: start (0,0), end (3,4) and a point 5 from end give (6,8). Both coordinates are
        // Double.MAX_VALUE when the circle misses the line.
        NodePoint result = new NodePoint();
        double startLat = start.latitude;
        double startLon = start.longitude;
        double endLat = end.latitude;
        double endLon = end.longitude;
        double pointLat = point.latitude;
        double pointLon = point.longitude;
        double latDiff = pointLat - endLat;
        double lonDiff = pointLon - endLon;
        double radius = Math.sqrt(latDiff * latDiff + lonDiff * lonDiff);
        double latSpan = startLat - endLat;
        double resultLon;
        double resultLat;
        // When longitude changes more than ten times as fast as latitude, the line is taken as one
        // of constant latitude through end; this also covers equal latitudes, where the quotient
        // is infinite and the slope below could not be used.
        if (Math.abs((startLon - endLon) / latSpan) > 10.0d) {
            double upperLon = endLon + radius;
            resultLon = endLon - radius;
            // The latitude term multiplies endLat - endLat, which is zero, so only the longitude
            // direction from start to end chooses between endLon + radius and endLon - radius.
            if ((endLon - startLon) * (upperLon - endLon) + (endLat - startLat) * (endLat - endLat) > 0.0d) {
                resultLon = upperLon;
            }
            resultLat = endLat;
        } else {
            double lonDelta = endLon - startLon;
            double latDelta = endLat - startLat;
            // The line is written as lon = slope * lat + intercept; substituting it into (lat -
            // endLat)^2 + (lon - endLon)^2 = radius^2 gives quadA * lat^2 + quadB * lat + C = 0
            // with C = endLat^2 + offset^2 - radius^2.
            double slope = lonDelta / latDelta;
            double intercept = (startLat * endLon - startLon * endLat) / latSpan;
            double quadA = slope * slope + 1.0d;
            double offset = intercept - endLon;
            double quadB = 2.0d * slope * offset - 2.0d * endLat;
            double discriminant = quadB * quadB - (endLat * endLat + offset * offset - radius * radius) * (4.0d * quadA);
            // A negative discriminant means no intersection; the Double.MAX_VALUE pair is the
            // marker callers test before falling back to footOfPerpendicular.
            if (discriminant < 0.0d) {
                result.latitude = Double.MAX_VALUE;
                result.longitude = Double.MAX_VALUE;
                return result;
            }
            double negB = quadB * -1.0d;
            double sum = negB + Math.sqrt(discriminant);
            double denominator = quadA * 2.0d;
            resultLat = sum / denominator;
            double firstLon = slope * resultLat + intercept;
            double secondLat = (negB - Math.sqrt(discriminant)) / denominator;
            resultLon = slope * secondLat + intercept;
            // The first root is kept when its offset from end has a positive dot product with
            // start-to-end; otherwise the second root's latitude joins the longitude already
            // computed for it.
            if ((firstLon - endLon) * lonDelta + (resultLat - endLat) * latDelta > 0.0d) {
                resultLon = firstLon;
            } else {
                resultLat = secondLat;
            }
        }
        result.latitude = resultLat;
        result.longitude = resultLon;
        return result;
    }

    /**
     * Builds a route between two candidate edge matches. Both projections first receive their edge
     * ids so that edgeCost, isPathConsistent and the "dr" branch can find those edges later; the
     * Match objects are the ones held in FixState candidate maps, so these writes reach the stored
     * entries.
     */
    private ArrayList<NodePoint> buildRoutes(Match from, Match to) {
        from.projection.edgeStartId = from.startId();
        from.projection.edgeEndId = from.endId();
        to.projection.edgeStartId = to.startId();
        to.projection.edgeEndId = to.endId();
        ArrayList<NodePoint> route = new ArrayList<>();
        // Both matches report the same edge ids, so the route is just the two projections and no
        // search runs.
        if (from.startId() == to.startId() && from.endId() == to.endId()) {
            route.add(from.projection);
            route.add(to.projection);
            return route;
        }
        // findPaths adds every node it expands to this set, so it must be cleared and refilled
        // before each search; excluding the other end of each matched edge keeps a path from
        // passing through it.
        Set<Integer> excluded = new HashSet<>();
        excluded.add(Integer.valueOf(from.endId()));
        excluded.add(Integer.valueOf(to.endId()));
        // The four searches try start-to-start, end-to-start, start-to-end and end-to-end node
        // pairs; each result already holds both projections, and the shortest by polylineLength
        // wins, the earlier one on ties.
        ArrayList<NodePoint> paths = findPaths(this.floor, from.startId(), to.startId(), from.projection, to.projection, excluded);
        double shortest = polylineLength(paths);
        if (shortest < Double.MAX_VALUE) {
            route = paths;
        } else {
            shortest = Double.MAX_VALUE;
        }
        excluded.clear();
        excluded.add(Integer.valueOf(from.startId()));
        excluded.add(Integer.valueOf(to.endId()));
        ArrayList<NodePoint> paths2 = findPaths(this.floor, from.endId(), to.startId(), from.projection, to.projection, excluded);
        double length2 = polylineLength(paths2);
        if (length2 < shortest) {
            shortest = length2;
            route = paths2;
        }
        excluded.clear();
        excluded.add(Integer.valueOf(from.endId()));
        excluded.add(Integer.valueOf(to.startId()));
        ArrayList<NodePoint> paths3 = findPaths(this.floor, from.startId(), to.endId(), from.projection, to.projection, excluded);
        double length3 = polylineLength(paths3);
        if (length3 < shortest) {
            shortest = length3;
            route = paths3;
        }
        excluded.clear();
        excluded.add(Integer.valueOf(from.startId()));
        excluded.add(Integer.valueOf(to.startId()));
        ArrayList<NodePoint> paths4 = findPaths(this.floor, from.endId(), to.endId(), from.projection, to.projection, excluded);
        // If every search came back empty, all lengths are Double.MAX_VALUE, none is strictly
        // smaller, and the empty list created above is returned; adjustLocation drops empty
        // routes.
        return polylineLength(paths4) < shortest ? paths4 : route;
    }

    // Breadth-first search over the floor graph, limited to a depth of 4 edges.
    private ArrayList<NodePoint> findPaths(String floorName, int fromId, int toId, NodePoint from, NodePoint to, Set<Integer> visited) {
        // Adjacency comes from floorName while node positions below are read through this.floor;
        // the only caller passes this.floor, so both agree.
        HashMap<Integer, Vector<Integer>> floorAdjacency = this.adjacency.get(floorName);
        ArrayList<SearchNode> reached = new ArrayList<>();
        Queue<SearchNode> queue = new LinkedList<>();
        queue.add(new SearchNode(null, fromId, 0));
        while (!queue.isEmpty()) {
            SearchNode node = queue.poll();
            // A node is skipped when it is in the caller's set, which also holds the excluded ids.
            // The target is never marked or expanded, so it can be reached several times through
            // different parents, each adding one entry to reached. Nodes at depth 4 are not
            // expanded, so a found path has at most four edges.
            if (!visited.contains(Integer.valueOf(node.nodeId)) && node.depth <= 4) {
                if (node.nodeId != toId) {
                    visited.add(Integer.valueOf(node.nodeId));
                    if (node.depth < 4) {
                        Vector<Integer> neighbours = floorAdjacency.get(Integer.valueOf(node.nodeId));
                        for (int i = 0; neighbours != null && i < neighbours.size(); i++) {
                            queue.offer(new SearchNode(node, neighbours.get(i).intValue(), node.depth + 1));
                        }
                    }
                } else {
                    reached.add(node);
                }
            }
        }
        // Each reached entry is walked back through its parents, reversed into travel order and,
        // when routeLength is under Float.MAX_VALUE, replaces best with from, the node chain and
        // to. The list stays empty when toId is not reached within four edges or the start was
        // already in the set; with fromId equal to toId the root itself is reached.
        ArrayList<NodePoint> best = new ArrayList<>();
        for (int i = 0; i < reached.size(); i++) {
            ArrayList<NodePoint> backwards = new ArrayList<>();
            for (SearchNode node = reached.get(i); node != null; node = node.parent) {
                backwards.add(this.nodes.get(this.floor).get(Integer.valueOf(node.nodeId)));
            }
            ArrayList<NodePoint> forwards = new ArrayList<>();
            for (int index = backwards.size() - 1; index >= 0; index--) {
                forwards.add(backwards.get(index));
            }
            if (routeLength(from, to, backwards) < Float.MAX_VALUE) {
                best.clear();
                best.add(from);
                best.addAll(forwards);
                best.add(to);
            }
        }
        return best;
    }

    // Lines: "Floor:<name>" starts a floor; type 0 is a node, 1 a list of edges, 2 and 3 node lists of areas.
    private boolean loadFloorPlan(String path) {
        // Each floor's node, edge and area collections are registered under its name as soon as
        // its header is read, so floors read before an exception stay registered. Any parsing or
        // I/O exception, including a data line before the first header where the per-floor
        // collections are still null, ends the load with false. Floors from an earlier file stay
        // unless the new file repeats their name.
        File file = new File(path);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            HashMap<Integer, Vector<Integer>> floorAdjacency = null;
            HashMap<Integer, NodePoint> floorNodes = null;
            ArrayList<ArrayList<Integer>> floorPrimaryAreas = null;
            ArrayList<ArrayList<Integer>> floorSecondaryAreas = null;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Any line containing "Floor" is a header, and the name is the text between its
                // first and second colon.
                if (line.contains("Floor")) {
                    floorNodes = new HashMap<>();
                    floorAdjacency = new HashMap<>();
                    floorPrimaryAreas = new ArrayList<>();
                    floorSecondaryAreas = new ArrayList<>();
                    String floorName = line.split(":")[1];
                    this.nodes.put(floorName, floorNodes);
                    this.adjacency.put(floorName, floorAdjacency);
                    this.primaryAreas.put(floorName, floorPrimaryAreas);
                    this.secondaryAreas.put(floorName, floorSecondaryAreas);
                } else {
                    // Fields are comma-separated; field 0 is the record type, and the four if
                    // blocks below are tested independently.
                    String[] fields = line.split(",");
                    if (fields[0].equals("0")) {
                        // Node record: field 2 is the id, field 3 the longitude and field 4 the
                        // latitude; a repeated id overwrites the earlier node.
                        int id = Integer.valueOf(fields[2]);
                        NodePoint node = new NodePoint();
                        node.latitude = Double.valueOf(fields[4]).doubleValue();
                        node.longitude = Double.valueOf(fields[3]).doubleValue();
                        node.id = id;
                        floorNodes.put(Integer.valueOf(id), node);
                    }
                    if (fields[0].equals("1")) {
                        // Every field after the type is one edge "a-b", added in both directions,
                        // skipping neighbours already present; a list that grows is re-sorted.
                        // Example: "1,3-5,5-2" gives 3:[5], 5:[2,3] and 2:[5].
                        for (int i = 1; i < fields.length; i++) {
                            String[] ends = fields[i].split("-");
                            if (floorAdjacency.keySet().contains(Integer.valueOf(ends[0]))) {
                                Vector<Integer> neighbours = floorAdjacency.get(Integer.valueOf(ends[0]));
                                if (!neighbours.contains(Integer.valueOf(ends[1]))) {
                                    neighbours.add(Integer.valueOf(ends[1]));
                                    Collections.sort(neighbours);
                                }
                            } else {
                                Vector<Integer> neighbours = new Vector<>();
                                int id = Integer.valueOf(ends[0]);
                                neighbours.add(Integer.valueOf(ends[1]));
                                floorAdjacency.put(Integer.valueOf(id), neighbours);
                            }
                            if (floorAdjacency.keySet().contains(Integer.valueOf(ends[1]))) {
                                Vector<Integer> neighbours = floorAdjacency.get(Integer.valueOf(ends[1]));
                                if (!neighbours.contains(Integer.valueOf(ends[0]))) {
                                    neighbours.add(Integer.valueOf(ends[0]));
                                    Collections.sort(neighbours);
                                }
                            } else {
                                Vector<Integer> neighbours = new Vector<>();
                                int id = Integer.valueOf(ends[1]);
                                neighbours.add(Integer.valueOf(ends[0]));
                                floorAdjacency.put(Integer.valueOf(id), neighbours);
                            }
                        }
                    }
                    if (fields[0].equals("2")) {
                        // Area record: field 1 lists node ids separated by "-" in polygon order;
                        // type 2 goes to primaryAreas and type 3 to secondaryAreas.
                        ArrayList<Integer> area = new ArrayList<>();
                        for (String id : fields[1].split("-")) {
                            area.add(Integer.valueOf(id));
                        }
                        floorPrimaryAreas.add(area);
                    }
                    if (fields[0].equals("3")) {
                        ArrayList<Integer> area = new ArrayList<>();
                        for (String id : fields[1].split("-")) {
                            area.add(Integer.valueOf(id));
                        }
                        floorSecondaryAreas.add(area);
                    }
                }
            }
            reader.close();
            HashMap<Integer, NodePoint> currentNodes = this.nodes.get(this.floor);
            HashMap<Integer, Vector<Integer>> currentAdjacency = this.adjacency.get(this.floor);
            return true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    // Moves from the segment start along the segment line by the distance between point and segment start.
    private NodePoint projectFromStart(NodePoint point, NodePoint start, NodePoint end) {
        // Same circle-and-line intersection as projectFromEnd, but centred on start and keeping
        // the root in the start-to-end direction. Example: start (0,0), end (3,4), point (0,5):
        // radius 5, slope 4/3, intercept 0, discriminant 2500/9, roots at latitude 3 and -3; the
        // root (3,4) has a positive dot product with (3,4) and is returned.
        NodePoint result = new NodePoint();
        double startLat = start.latitude;
        double startLon = start.longitude;
        double endLat = end.latitude;
        double endLon = end.longitude;
        double pointLat = point.latitude;
        double pointLon = point.longitude;
        double latDiff = pointLat - startLat;
        double lonDiff = pointLon - startLon;
        double radius = Math.sqrt(latDiff * latDiff + lonDiff * lonDiff);
        double latSpan = startLat - endLat;
        double resultLon;
        double resultLat;
        // The constant-latitude shortcut starts at a ratio of 200 here, against 10 in
        // projectFromEnd; the latitude term of the direction test is again zero.
        if (Math.abs((startLon - endLon) / latSpan) > 200.0d) {
            double upperLon = startLon + radius;
            resultLon = startLon - radius;
            if ((endLon - startLon) * (upperLon - startLon) + (endLat - startLat) * (startLat - startLat) > 0.0d) {
                resultLon = upperLon;
            }
            resultLat = startLat;
        } else {
            double lonDelta = endLon - startLon;
            double latDelta = endLat - startLat;
            double slope = lonDelta / latDelta;
            double intercept = (startLat * endLon - endLat * startLon) / latSpan;
            double quadA = slope * slope + 1.0d;
            double offset = intercept - startLon;
            double quadB = 2.0d * slope * offset - 2.0d * startLat;
            double discriminant = quadB * quadB - (startLat * startLat + offset * offset - radius * radius) * (4.0d * quadA);
            // No intersection: the Double.MAX_VALUE marker is returned for the caller to test.
            if (discriminant < 0.0d) {
                result.latitude = Double.MAX_VALUE;
                result.longitude = Double.MAX_VALUE;
                return result;
            }
            double negB = quadB * -1.0d;
            double sum = negB + Math.sqrt(discriminant);
            double denominator = quadA * 2.0d;
            resultLat = sum / denominator;
            double firstLon = slope * resultLat + intercept;
            double secondLat = (negB - Math.sqrt(discriminant)) / denominator;
            resultLon = slope * secondLat + intercept;
            // Picks the root whose offset from start has a positive dot product with start-to-end,
            // otherwise the second root.
            if ((resultLat - startLat) * latDelta + (firstLon - startLon) * lonDelta > 0.0d) {
                resultLon = firstLon;
            } else {
                resultLat = secondLat;
            }
        }
        result.latitude = resultLat;
        result.longitude = resultLon;
        return result;
    }

    /**
     * Yes/no form of the edgeCost tests: true when the entry's raw position projects inside the
     * first point's edge, the last point's edge or any route segment, or when the entry was
     * snapped to a node; false for routes under two points. adjustLocation drops a route once one
     * window entry fails this.
     */
    private boolean isPathConsistent(FixState fix, ArrayList<NodePoint> path) {
        boolean consistent = false;
        NodePoint point = new NodePoint();
        point.latitude = fix.rawLatitude;
        point.longitude = fix.rawLongitude;
        if (path.size() >= 2) {
            NodePoint first = path.get(0);
            NodePoint last = path.get(path.size() - 1);
            if (!(first.edgeStartId == Integer.MAX_VALUE || first.edgeEndId == Integer.MAX_VALUE)) {
                NodePoint edgeStart = this.nodes.get(this.floor).get(Integer.valueOf(first.edgeStartId));
                NodePoint edgeEnd = this.nodes.get(this.floor).get(Integer.valueOf(first.edgeEndId));
                if (isBetween(footOfPerpendicular(point, edgeStart, edgeEnd), edgeStart, edgeEnd)) {
                    return true;
                }
            }
            if (!(last.edgeStartId == Integer.MAX_VALUE || last.edgeEndId == Integer.MAX_VALUE)) {
                NodePoint edgeStart = this.nodes.get(this.floor).get(Integer.valueOf(last.edgeStartId));
                NodePoint edgeEnd = this.nodes.get(this.floor).get(Integer.valueOf(last.edgeEndId));
                if (isBetween(footOfPerpendicular(point, edgeStart, edgeEnd), edgeStart, edgeEnd)) {
                    return true;
                }
            }
            for (int i = 0; i < path.size() - 1; i++) {
                NodePoint segmentStart = path.get(i);
                NodePoint segmentEnd = path.get(i + 1);
                if (isBetween(footOfPerpendicular(point, segmentStart, segmentEnd), segmentStart, segmentEnd)) {
                    consistent = true;
                    break;
                }
            }
            if (fix.atNode) {
                return true;
            }
        }
        return consistent;
    }

    /**
     * Projects the point onto the infinite line through start and end, treating latitude and
     * longitude as plane coordinates, with slope = dLon / dLat; callers check with isBetween
     * whether the result lies on the segment. Example: start (0,0), end (2,2), point (2,0): slope
     * 1, latitude (2 + 0 + 0) / 2 = 1, longitude 0 + 1 * 1 = 1, giving (1,1).
     */
    private NodePoint footOfPerpendicular(NodePoint point, NodePoint start, NodePoint end) {
        NodePoint result = new NodePoint();
        double pointLat = point.latitude;
        double pointLon = point.longitude;
        double startLat = start.latitude;
        double startLon = start.longitude;
        double endLat = end.latitude;
        double slope = (startLon - end.longitude) / (startLat - endLat);
        // A slope this large means latitude barely changes along the edge, including equal
        // latitudes where the quotient is infinite; the foot is then taken at start's latitude
        // with the point's longitude.
        if (Math.abs(slope) > 20000.0d) {
            result.latitude = startLat;
            result.longitude = pointLon;
            return result;
        }
        result.latitude = (pointLat + slope * (pointLon - startLon) + slope * slope * startLat) / (slope * slope + 1.0d);
        result.longitude = startLon + (result.latitude - startLat) * slope;
        return result;
    }

    /**
     * Runs one location through the tracking logic and returns false when the building data is not
     * ready, the floor plan failed to load or the floor has no nodes. Only "wf" locations change
     * the window and tracking; "dr" locations are adjusted only while tracking. Coordinates and
     * network location type may be changed in place.
     */
    private boolean processLocation(BDLocation location) {
        this.snappedToNode = false;
        String buildingName = location.getBuildingName();
        if (!this.firstFix) {
            // A building change after the first "wf" location drops the loaded state and requests
            // the new building; until dataReady is set again through markBuildingPending this
            // method returns false.
            if (!buildingName.equals(this.building)) {
                this.dataReady = false;
                this.dataLoaded = false;
                IndoorDataManager.getInstance().requestBuilding(buildingName);
            }
            this.building = buildingName;
        }
        this.floor = location.getFloor();
        // Only a "wf" location ends the first-location phase and, on that first one, requests the
        // building.
        if (location.getNetworkLocationType().equals("wf")) {
            if (this.firstFix) {
                this.building = buildingName;
                IndoorDataManager.getInstance().requestBuilding(buildingName);
            }
            this.firstFix = false;
        }
        if (!this.dataLoaded) {
            if (!this.dataReady) {
                return false;
            }
            // Loads <storage path>/indoorinfo/<building>/<building>.txt once per building; on
            // failure both flags are cleared and onLoadFailed is called, so loading waits for
            // dataReady again.
            if (!loadFloorPlan(StorageHelper.getStoragePath() + File.separator + "indoorinfo" + File.separator + buildingName + File.separator + buildingName + ".txt")) {
                this.dataLoaded = false;
                this.dataReady = false;
                IndoorDataManager.getInstance().onLoadFailed();
                return false;
            }
            this.dataLoaded = true;
        }
        // A floor absent from the plan leaves the location untouched.
        if (this.nodes.get(this.floor) == null) {
            return false;
        }
        if (location.getNetworkLocationType().equals("wf")) {
            // lastFloor is updated before the floor-change test, so the next location on the new
            // floor is not treated as a change again.
            String previousFloor = this.lastFloor;
            this.lastFloor = this.floor;
            // The new FixState starts with its corrected position equal to the raw one; later
            // steps overwrite latitude and longitude only when they move it. The "dr" lists
            // restart so they only hold locations after this one.
            this.currentFix = new FixState(location.getLongitude(), location.getLatitude());
            this.currentFix.latitude = this.currentFix.rawLatitude;
            this.currentFix.longitude = this.currentFix.rawLongitude;
            this.drLocations = new ArrayList<>();
            this.adjustedDrLocations = new ArrayList<>();
            // A location inside a listed area stops tracking: the else branch clears the window
            // and currentFix and leaves the coordinates as reported.
            boolean insideArea = isOnCycle(location);
            Match best = null;
            if (!insideArea) {
                // On a floor change the window is emptied and tracking stops with the coordinates
                // unchanged; matching starts again from the next location.
                if (previousFloor != null && !this.floor.equals(previousFloor)) {
                    this.fixWindow.clear();
                    if (this.tracking) {
                        this.tracking = false;
                    }
                    this.lastFloor = this.floor;
                    return true;
                }
                // findCandidates may instead snap the location to a node; it has then already
                // moved the location and pushed currentFix, hence the snappedToNode returns below.
                HashMap<String, Match> candidates = findCandidates(location);
                if (candidates.size() <= 0) {
                    return true;
                }
                // With three entries, route matching in adjustLocation decides the position; the
                // candidates are stored first because adjustLocation reads them from currentFix,
                // and later calls read them again once this entry is the oldest.
                if (this.fixWindow.isFull()) {
                    this.currentFix.setCandidates(candidates);
                    if (this.snappedToNode) {
                        return true;
                    }
                    adjustLocation(location);
                    this.tracking = true;
                    this.fixWindow.push(this.currentFix);
                    return true;
                }
                if (this.snappedToNode) {
                    return true;
                }
                // Before the window is full, the candidate with the highest weight is used if that
                // weight exceeds 0.5. Example: edges at distances 0.00005 and 0.00015 get weights
                // of about 0.75 and 0.25, so the location moves onto the first edge's foot point.
                double bestWeight = -1.0d;
                for (Map.Entry<String, Match> entry : candidates.entrySet()) {
                    Match match = entry.getValue();
                    if (match.weight > bestWeight) {
                        bestWeight = match.weight;
                        best = match;
                    }
                }
                if (best != null && best.weight > 0.5d) {
                    location.setLatitude(best.projection.latitude);
                    location.setLongitude(best.projection.longitude);
                    this.currentFix.latitude = best.projection.latitude;
                    this.currentFix.longitude = best.projection.longitude;
                    location.setNetworkLocationType("wf2");
                    this.tracking = true;
                    // routeMatched false makes following "dr" locations use the plain
                    // perpendicular foot on this edge instead of the directional projections.
                    this.currentFix.routeMatched = false;
                    this.currentFix.segmentStart = new NodePoint();
                    this.currentFix.segmentStart.latitude = best.start.latitude;
                    this.currentFix.segmentStart.longitude = best.start.longitude;
                    this.currentFix.segmentEnd = new NodePoint();
                    this.currentFix.segmentEnd.latitude = best.end.latitude;
                    this.currentFix.segmentEnd.longitude = best.end.longitude;
                    if (this.fixWindow.isFull()) {
                        return true;
                    }
                    this.currentFix.setCandidates(candidates);
                    this.fixWindow.push(this.currentFix);
                    return true;
                }
                // No candidate above 0.5: the window is emptied and tracking stops, so three new
                // entries are needed before route matching resumes.
                this.fixWindow.clear();
            } else {
                this.fixWindow.clear();
                this.currentFix = null;
            }
            this.tracking = false;
        } else if (location.getNetworkLocationType().equals("dr")) {
            // The copy keeps the uncorrected input; the location itself is corrected in place only
            // while tracking.
            BDLocation copy = new BDLocation(location);
            this.drLocations.add(copy);
            if (this.tracking) {
                adjustLocation(location);
                this.adjustedDrLocations.add(location);
            }
        }
        return true;
    }

    /**
     * Corrects one location in place. For "wf" it pairs every candidate of the oldest window entry
     * with every candidate of currentFix into routes, keeps those all newer entries lie along,
     * moves the location to the chosen route's end and remembers the route's last segment. For
     * "dr" it applies the latest "wf" correction, then projects onto that segment. Any other type
     * returns unchanged.
     */
    private void adjustLocation(BDLocation location) {
        boolean isDr = location.getNetworkLocationType().equals("dr");
        int bestIndex = 0;
        double bestCost = Double.MAX_VALUE;
        String type;
        if (!isDr) {
            ArrayList<ArrayList<NodePoint>> routes = new ArrayList<>();
            if (!location.getNetworkLocationType().equals("wf")) {
                return;
            }
            // The window is not empty here, since processLocation calls this for a "wf" location
            // only when the window is full.
            FixState oldest = this.fixWindow.window.getFirst();
            HashMap<String, Match> currentCandidates = this.currentFix.getCandidates();
            HashMap<String, Match> oldestCandidates = oldest.getCandidates();
            for (Match current : currentCandidates.values()) {
                for (Match previous : oldestCandidates.values()) {
                    ArrayList<NodePoint> route = buildRoutes(previous, current);
                    if (route != null && route.size() > 0) {
                        routes.add(route);
                    }
                }
            }
            if (routes.size() != 0) {
                // Counts the entries after the oldest that fit the route, stopping at the first
                // that does not; a route is removed unless all of them fit, that is, both newer
                // entries of the full window. The index steps back after a removal so no route is
                // skipped.
                for (int i = 0; i < routes.size(); i++) {
                    ArrayList<NodePoint> route = routes.get(i);
                    int skipped = 0;
                    int consistent = 0;
                    Iterator<FixState> it = this.fixWindow.window.iterator();
                    while (it.hasNext()) {
                        FixState fix = it.next();
                        // The oldest fix is the route's origin and is not checked.
                        if (skipped == 0) {
                            skipped++;
                            continue;
                        }
                        if (!isPathConsistent(fix, route)) {
                            break;
                        }
                        consistent++;
                    }
                    if (consistent < this.fixWindow.size() - 1) {
                        routes.remove(i);
                        i--;
                    }
                }
                // A single surviving route fixes the position at its last point, the current
                // candidate's projection, and stores the last two points as the segment for
                // following "dr" locations; the last point also carries the edge ids buildRoutes
                // wrote. Every non-empty route has at least two points.
                if (routes.size() != 0) {
                    new NodePoint();
                    if (routes.size() == 1) {
                        NodePoint end = routes.get(0).get(routes.get(0).size() - 1);
                        location.setLatitude(end.latitude);
                        location.setLongitude(end.longitude);
                        this.currentFix.latitude = end.latitude;
                        this.currentFix.longitude = end.longitude;
                        location.setNetworkLocationType("wf2");
                        this.currentFix.routeMatched = true;
                        this.currentFix.segmentStart = new NodePoint();
                        this.currentFix.segmentStart.latitude = routes.get(0).get(routes.get(0).size() - 2).latitude;
                        this.currentFix.segmentStart.longitude = routes.get(0).get(routes.get(0).size() - 2).longitude;
                        this.currentFix.segmentStart.id = routes.get(0).get(routes.get(0).size() - 2).id;
                        this.currentFix.segmentEnd = new NodePoint();
                        this.currentFix.segmentEnd.latitude = routes.get(0).get(routes.get(0).size() - 1).latitude;
                        this.currentFix.segmentEnd.longitude = routes.get(0).get(routes.get(0).size() - 1).longitude;
                        this.currentFix.segmentEnd.edgeStartId = routes.get(0).get(routes.get(0).size() - 1).edgeStartId;
                        this.currentFix.segmentEnd.edgeEndId = routes.get(0).get(routes.get(0).size() - 1).edgeEndId;
                        this.currentFix.segmentEnd.id = routes.get(0).get(routes.get(0).size() - 1).id;
                        return;
                    }
                    if (routes.size() < 2) {
                        return;
                    }
                    // Several routes are ranked by pathCost and the lowest wins, the earlier index
                    // on ties; if every cost is at least Double.MAX_VALUE none is below the start
                    // value and route 0 is used.
                    ArrayList<Double> costs = new ArrayList<>();
                    for (int i = 0; i < routes.size(); i++) {
                        costs.add(Double.valueOf(pathCost(location, routes.get(i))));
                    }
                    for (int i = 0; i < costs.size(); i++) {
                        if (costs.get(i).doubleValue() < bestCost) {
                            bestCost = costs.get(i).doubleValue();
                            bestIndex = i;
                        }
                    }
                    ArrayList<NodePoint> bestRoute = routes.get(bestIndex);
                    NodePoint end = bestRoute.get(bestRoute.size() - 1);
                    location.setLatitude(end.latitude);
                    location.setLongitude(end.longitude);
                    this.currentFix.latitude = end.latitude;
                    this.currentFix.longitude = end.longitude;
                    this.currentFix.routeMatched = true;
                    this.currentFix.segmentStart = new NodePoint();
                    this.currentFix.segmentStart.latitude = bestRoute.get(bestRoute.size() - 2).latitude;
                    this.currentFix.segmentStart.longitude = bestRoute.get(bestRoute.size() - 2).longitude;
                    this.currentFix.segmentStart.id = bestRoute.get(bestRoute.size() - 2).id;
                    this.currentFix.segmentEnd = new NodePoint();
                    this.currentFix.segmentEnd.latitude = bestRoute.get(bestRoute.size() - 1).latitude;
                    this.currentFix.segmentEnd.longitude = bestRoute.get(bestRoute.size() - 1).longitude;
                    this.currentFix.segmentEnd.edgeStartId = bestRoute.get(bestRoute.size() - 1).edgeStartId;
                    this.currentFix.segmentEnd.edgeEndId = bestRoute.get(bestRoute.size() - 1).edgeEndId;
                    this.currentFix.segmentEnd.id = bestRoute.get(bestRoute.size() - 1).id;
                } else {
                    // No route survived: the location keeps its reported coordinates and
                    // currentFix gets no segment, so following "dr" locations are only shifted, by
                    // zero, since corrected and raw positions match.
                    this.currentFix.latitude = location.getLatitude();
                    this.currentFix.longitude = location.getLongitude();
                }
            } else {
                this.currentFix.latitude = location.getLatitude();
                this.currentFix.longitude = location.getLongitude();
            }
            type = "wf2";
        } else {
            // The correction is currentFix's corrected position minus its raw one. Example: a raw
            // latitude of 10.0 corrected to 10.0001 moves a "dr" latitude of 10.0003 to 10.0004
            // before any projection.
            double fixLongitude = this.currentFix.longitude;
            double fixLatitude = this.currentFix.latitude;
            double rawLongitude = this.currentFix.rawLongitude;
            double rawLatitude = this.currentFix.rawLatitude;
            // Shift the dead-reckoning position by the correction applied to the last wifi fix.
            location.setLongitude(location.getLongitude() + fixLongitude - rawLongitude);
            location.setLatitude(location.getLatitude() + fixLatitude - rawLatitude);
            NodePoint point = new NodePoint();
            point.latitude = location.getLatitude();
            point.longitude = location.getLongitude();
            // Without a stored segment the shifted position is final. Otherwise a node snap
            // continuing a matched route projects forward from the segment start, a route match
            // projects beyond the segment end and may turn onto the next edge, and a weight-only
            // edge uses the perpendicular foot. The labelled block lets the tie case leave with
            // its value already chosen.
            if (this.currentFix.segmentStart != null && this.currentFix.segmentEnd != null) {
                double latitude;
                snap:
                {
                    NodePoint projected;
                    if (this.currentFix.routeMatched) {
                        NodePoint fallback;
                        // This combination only arises from findCandidates, which set the segment
                        // from the node to the next node, so the distance from the node is laid
                        // along that direction.
                        if (this.currentFix.atNode) {
                            NodePoint fromStart = projectFromStart(point, this.currentFix.segmentStart, this.currentFix.segmentEnd);
                            if (fromStart.latitude != Double.MAX_VALUE || fromStart.longitude != Double.MAX_VALUE) {
                                location.setLongitude(fromStart.longitude);
                                latitude = fromStart.latitude;
                            } else {
                                fallback = footOfPerpendicular(point, this.currentFix.segmentStart, this.currentFix.segmentEnd);
                                location.setLongitude(fallback.longitude);
                                latitude = fallback.latitude;
                            }
                        } else {
                            // If the projection beyond the end leaves the edge named by
                            // segmentEnd's ids, the position has passed a node and is carried onto
                            // the next edge.
                            projected = projectFromEnd(point, this.currentFix.segmentStart, this.currentFix.segmentEnd);
                            if (projected.latitude != Double.MAX_VALUE || projected.longitude != Double.MAX_VALUE) {
                                if (this.currentFix.segmentEnd.edgeStartId != Integer.MAX_VALUE) {
                                    int startId = this.currentFix.segmentEnd.edgeStartId;
                                    int endId = this.currentFix.segmentEnd.edgeEndId;
                                    NodePoint edgeStart = this.nodes.get(this.floor).get(Integer.valueOf(startId));
                                    NodePoint edgeEnd = this.nodes.get(this.floor).get(Integer.valueOf(endId));
                                    if (!isBetween(projected, edgeStart, edgeEnd)) {
                                        // The position left the edge: continue on the next edge after the turn node.
                                        NodePoint turnNode = new NodePoint();
                                        int previousId;
                                        // When segmentStart has no node id (Integer.MAX_VALUE),
                                        // the direction comes from distances: if edgeStart is
                                        // nearer the segment end than the segment start, travel
                                        // heads toward edgeStart, else toward edgeEnd; previousId
                                        // is the edge end being left.
                                        if (this.currentFix.segmentStart.id == Integer.MAX_VALUE) {
                                            NodePoint startCopy = new NodePoint();
                                            startCopy.latitude = this.currentFix.segmentStart.latitude;
                                            startCopy.longitude = this.currentFix.segmentStart.longitude;
                                            NodePoint endCopy = new NodePoint();
                                            endCopy.latitude = this.currentFix.segmentEnd.latitude;
                                            endCopy.longitude = this.currentFix.segmentEnd.longitude;
                                            if (edgeStart.distanceTo(startCopy) > edgeStart.distanceTo(endCopy)) {
                                                turnNode.id = edgeStart.id;
                                                turnNode.latitude = edgeStart.latitude;
                                                turnNode.longitude = edgeStart.longitude;
                                                previousId = edgeEnd.id;
                                            } else {
                                                // previousId 0 is only a placeholder: the next test
                                                // overwrites it, and the equal case leaves the block
                                                // without using it.
                                                previousId = 0;
                                            }
                                            if (edgeStart.distanceTo(startCopy) < edgeStart.distanceTo(endCopy)) {
                                                turnNode.id = edgeEnd.id;
                                                turnNode.latitude = edgeEnd.latitude;
                                                turnNode.longitude = edgeEnd.longitude;
                                                previousId = edgeStart.id;
                                            }
                                            // Equal distances give no direction, so the unturned
                                            // projection is kept.
                                            if (edgeStart.distanceTo(startCopy) == edgeStart.distanceTo(endCopy)) {
                                                location.setLongitude(projected.longitude);
                                                latitude = projected.latitude;
                                                break snap;
                                            }
                                        } else if (edgeStart.id == this.currentFix.segmentStart.id) {
                                            turnNode.latitude = edgeEnd.latitude;
                                            turnNode.longitude = edgeEnd.longitude;
                                            turnNode.id = edgeEnd.id;
                                            previousId = edgeStart.id;
                                        } else {
                                            turnNode.latitude = edgeStart.latitude;
                                            turnNode.longitude = edgeStart.longitude;
                                            turnNode.id = edgeStart.id;
                                            previousId = edgeEnd.id;
                                        }
                                        // Only a node with exactly two neighbours has one
                                        // continuation, the neighbour other than previousId; the
                                        // distance from the turn node is laid along turn node to
                                        // next node. At a dead end or junction the projection
                                        // beyond the edge is kept.
                                        Vector<Integer> neighbours = this.adjacency.get(this.floor).get(Integer.valueOf(turnNode.id));
                                        NodePoint nextNode = new NodePoint();
                                        if (neighbours.size() == 2) {
                                            HashMap<Integer, NodePoint> floorNodes;
                                            Integer key;
                                            if (neighbours.get(0).intValue() != previousId) {
                                                nextNode.latitude = this.nodes.get(this.floor).get(neighbours.get(0)).latitude;
                                                floorNodes = this.nodes.get(this.floor);
                                                key = neighbours.get(0);
                                            } else {
                                                nextNode.latitude = this.nodes.get(this.floor).get(neighbours.get(1)).latitude;
                                                floorNodes = this.nodes.get(this.floor);
                                                key = neighbours.get(1);
                                            }
                                            nextNode.longitude = floorNodes.get(key).longitude;
                                            projected = projectFromStart(point, turnNode, nextNode);
                                            // No intersection with the next edge: fall back to the
                                            // perpendicular foot on the old segment.
                                            if (projected.latitude == Double.MAX_VALUE && projected.longitude == Double.MAX_VALUE) {
                                                fallback = footOfPerpendicular(point, this.currentFix.segmentStart, this.currentFix.segmentEnd);
                                                location.setLongitude(fallback.longitude);
                                                latitude = fallback.latitude;
                                            } else {
                                                location.setLongitude(projected.longitude);
                                                latitude = projected.latitude;
                                            }
                                        } else {
                                            location.setLongitude(projected.longitude);
                                            latitude = projected.latitude;
                                        }
                                    } else {
                                        location.setLongitude(projected.longitude);
                                        latitude = projected.latitude;
                                    }
                                } else {
                                    location.setLongitude(projected.longitude);
                                    latitude = projected.latitude;
                                }
                            } else {
                                // No intersection beyond the end: fall back to the perpendicular
                                // foot on the segment.
                                fallback = footOfPerpendicular(point, this.currentFix.segmentStart, this.currentFix.segmentEnd);
                                location.setLongitude(fallback.longitude);
                                latitude = fallback.latitude;
                            }
                        }
                    } else {
                        // Edge chosen by weight alone: the perpendicular foot is used, and since
                        // isBetween is not checked it can lie beyond either end of the segment.
                        projected = footOfPerpendicular(point, this.currentFix.segmentStart, this.currentFix.segmentEnd);
                        location.setLongitude(projected.longitude);
                        latitude = projected.latitude;
                    }
                }
                location.setLatitude(latitude);
            }
            type = "dr2";
        }
        location.setNetworkLocationType(type);
    }

    // True when the point lies between the two segment ends.
    private boolean isBetween(NodePoint point, NodePoint start, NodePoint end) {
        // The dot product of point-to-end and point-to-start is zero or negative when the vectors
        // point apart or one is zero, which for a point on the segment's line means it lies on the
        // closed segment. Example: segment (0,0)-(0,2): point (0,1) gives 1 * -1 = -1, true; point
        // (0,3) gives -1 * -3 = 3, false.
        double pointLat = point.latitude;
        double pointLon = point.longitude;
        double startLat = start.latitude;
        double startLon = start.longitude;
        double endLat = end.latitude;
        return (end.longitude - pointLon) * (startLon - pointLon) + (endLat - pointLat) * (startLat - pointLat) <= 0.0d;
    }

    /**
     * Unsigned angle at vertex between the rays to first and second, the arccosine of their dot
     * product divided by the product of their length() values, so it lies between 0 and π radians.
     */
    private double angleAt(NodePoint vertex, NodePoint first, NodePoint second) {
        NodePoint toFirst = new NodePoint();
        NodePoint toSecond = new NodePoint();
        toFirst.latitude = first.latitude - vertex.latitude;
        toFirst.longitude = first.longitude - vertex.longitude;
        toSecond.latitude = second.latitude - vertex.latitude;
        toSecond.longitude = second.longitude - vertex.longitude;
        return Math.acos(((toFirst.latitude * toSecond.latitude) + (toFirst.longitude * toSecond.longitude)) / (toFirst.length() * toSecond.length()));
    }

    /**
     * Collects the current floor's edges whose perpendicular foot from the location lies inside
     * the edge and nearer than 0.0002, keyed "smallerId_largerId", and weights them by normalised
     * inverse distance. If no edge is kept, or the nearest node within a 0.0005 box is closer than
     * every kept edge, it snaps the location onto that node, writes currentFix and pushes it into
     * the window.
     */
    private HashMap<String, Match> findCandidates(BDLocation location) {
        HashMap<String, Match> candidates = new HashMap<>();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        NodePoint point = new NodePoint();
        point.latitude = latitude;
        point.longitude = longitude;
        HashMap<Integer, Vector<Integer>> floorAdjacency = this.adjacency.get(this.floor);
        if (floorAdjacency != null) {
            HashMap<String, Integer> visitedEdges = new HashMap<>();
            for (Map.Entry<Integer, Vector<Integer>> entry : floorAdjacency.entrySet()) {
                int nodeId = entry.getKey().intValue();
                NodePoint node = this.nodes.get(this.floor).get(Integer.valueOf(nodeId));
                Vector<Integer> neighbours = entry.getValue();
                for (int i = 0; i < neighbours.size(); i++) {
                    int neighbourId = neighbours.get(i).intValue();
                    // Ordering the ids gives both stored directions of an edge the same key, so
                    // each edge is tested once.
                    String key = nodeId > neighbourId ? new StringBuilder().append(neighbourId).append("_").append(nodeId).toString() : new StringBuilder().append(nodeId).append("_").append(neighbourId).toString();
                    if (!visitedEdges.containsKey(key)) {
                        visitedEdges.put(key, 1);
                        NodePoint neighbour = this.nodes.get(this.floor).get(Integer.valueOf(neighbourId));
                        NodePoint foot = footOfPerpendicular(point, node, neighbour);
                        if (isBetween(foot, node, neighbour)) {
                            Match match = new Match();
                            match.projection = foot;
                            match.distance = point.distanceTo(foot);
                            match.start = node;
                            match.end = neighbour;
                            // An edge failing either test is still marked visited and not tried
                            // again.
                            if (match.distance < 0.0002d) {
                                candidates.put(key, match);
                            }
                        }
                    }
                }
            }
        }
        if (candidates.size() > 0) {
            // Weight = (1 / (distance + 1e-6)) / sum of that term over all candidates, so weights
            // add up to one and a zero distance stays finite; a lone candidate gets exactly 1.
            // Example: distances 0 and 0.000099 give terms 1,000,000 and 10,000, weights of about
            // 0.990 and 0.0099, so the second falls under 0.1 and is removed, without
            // renormalising the rest.
            double inverseSum = 0.0d;
            Iterator<Match> it = candidates.values().iterator();
            while (it.hasNext()) {
                inverseSum += 1.0d / (it.next().distance + 1.0E-6d);
            }
            // Keys are collected first because removing entries while iterating entrySet would
            // throw ConcurrentModificationException.
            ArrayList<String> weakKeys = new ArrayList<>();
            for (Map.Entry<String, Match> entry : candidates.entrySet()) {
                Match match = entry.getValue();
                String key = entry.getKey();
                if (candidates.size() == 1) {
                    match.weight = 1.0d;
                } else {
                    match.weight = (1.0d / (match.distance + 1.0E-6d)) / inverseSum;
                }
                if (match.weight < 0.1d) {
                    weakKeys.add(key);
                }
            }
            for (int i = 0; i < weakKeys.size(); i++) {
                candidates.remove(weakKeys.get(i));
            }
        }
        if (candidates.size() >= 0) {
            // Only nodes within 0.0005 of the location in both latitude and longitude are
            // considered; if none qualifies, nearestDistance stays 999999 and nearestId 0.
            double nearestDistance = 999999.0d;
            NodePoint nearest = null;
            int nearestId = 0;
            for (Map.Entry<Integer, NodePoint> entry : this.nodes.get(this.floor).entrySet()) {
                int nodeId = entry.getKey().intValue();
                NodePoint node = entry.getValue();
                if (!(Math.abs(node.latitude - point.latitude) > 0.0005d) && !(Math.abs(node.longitude - point.longitude) > 0.0005d)) {
                    double distance = node.distanceTo(point);
                    if (nearestDistance > distance) {
                        nearestDistance = distance;
                        nearestId = nodeId;
                        nearest = node;
                    }
                }
            }
            // Any kept edge at or below the nearest node's distance keeps the edge candidates, so
            // ties go to the edges.
            boolean snapToNode = true;
            Iterator<Match> it = candidates.values().iterator();
            while (it.hasNext()) {
                if (it.next().distance <= nearestDistance) {
                    snapToNode = false;
                }
            }
            if (!snapToNode) {
                return candidates;
            }
            // The nearest node is closer than every edge: snap the fix onto that node.
            candidates.clear();
            // A node without neighbours cannot form a match, so the empty map is returned and
            // processLocation ends early with the location unchanged.
            Vector<Integer> neighbours = this.adjacency.get(this.floor).get(Integer.valueOf(nearestId));
            if (neighbours == null) {
                return candidates;
            }
            // Neighbour lists are sorted, so the match runs from the node to its lowest-id
            // neighbour; the stored segment points from that neighbour to the node, with atNode
            // set and routeMatched false unless the window test below changes it.
            int neighbourId = neighbours.get(0).intValue();
            Match match = new Match();
            match.projection = nearest;
            match.distance = 0.0d;
            match.start = this.nodes.get(this.floor).get(Integer.valueOf(nearestId));
            match.end = this.nodes.get(this.floor).get(Integer.valueOf(neighbourId));
            candidates.put(String.valueOf(nearestId) + "_" + String.valueOf(neighbourId), match);
            this.currentFix.rawLatitude = location.getLatitude();
            this.currentFix.rawLongitude = location.getLongitude();
            location.setLatitude(nearest.latitude);
            location.setLongitude(nearest.longitude);
            location.setNetworkLocationType("wf2");
            this.snappedToNode = true;
            this.currentFix.segmentStart = new NodePoint();
            this.currentFix.segmentStart.latitude = match.end.latitude;
            this.currentFix.segmentStart.longitude = match.end.longitude;
            this.currentFix.segmentEnd = new NodePoint();
            this.currentFix.segmentEnd.latitude = nearest.latitude;
            this.currentFix.segmentEnd.longitude = nearest.longitude;
            this.currentFix.latitude = nearest.latitude;
            this.currentFix.longitude = nearest.longitude;
            this.currentFix.setCandidates(candidates);
            this.currentFix.atNode = true;
            this.currentFix.routeMatched = false;
            // With a full window, if the last entry's segment end lies on an edge touching this
            // node, the location continues a matched route: the segment is redirected from the
            // node onward, away from that edge's other end, so following "dr" locations use
            // projectFromStart along the next edge. Integer.MAX_VALUE in edgeStartId marks that
            // segmentEnd names no edge.
            if (this.fixWindow.isFull()) {
                FixState last = this.fixWindow.window.getLast();
                if (last.segmentEnd != null && (last.segmentEnd.edgeStartId == nearestId || last.segmentEnd.edgeEndId == nearestId)) {
                    match.start = this.nodes.get(this.floor).get(Integer.valueOf(nearestId));
                    this.currentFix.routeMatched = true;
                    int otherId;
                    if (last.segmentEnd.edgeStartId == nearestId) {
                        otherId = last.segmentEnd.edgeEndId;
                    } else {
                        // otherId 0 is only a placeholder, since one of the two tests matched to
                        // enter this block.
                        otherId = 0;
                    }
                    if (last.segmentEnd.edgeEndId == nearestId) {
                        otherId = last.segmentEnd.edgeStartId;
                    }
                    match.end = this.nodes.get(this.floor).get(Integer.valueOf(otherId));
                    Vector<Integer> nodeNeighbours = this.adjacency.get(this.floor).get(Integer.valueOf(nearestId));
                    NodePoint nextNode = new NodePoint();
                    // With exactly two neighbours the next node is the one that is not otherId;
                    // otherwise the segment end stays at the lowest-id neighbour stored above.
                    if (nodeNeighbours.size() == 2) {
                        NodePoint neighbourNode;
                        if (nodeNeighbours.get(0).intValue() != otherId) {
                            nextNode.latitude = this.nodes.get(this.floor).get(nodeNeighbours.get(0)).latitude;
                            neighbourNode = this.nodes.get(this.floor).get(nodeNeighbours.get(0));
                        } else {
                            nextNode.latitude = this.nodes.get(this.floor).get(nodeNeighbours.get(1)).latitude;
                            neighbourNode = this.nodes.get(this.floor).get(nodeNeighbours.get(1));
                        }
                        nextNode.longitude = neighbourNode.longitude;
                    } else {
                        nextNode = this.currentFix.segmentStart;
                    }
                    this.currentFix.segmentEnd = nextNode;
                    this.currentFix.segmentStart = nearest;
                    this.currentFix.segmentEnd.edgeStartId = Integer.MAX_VALUE;
                    this.currentFix.atNode = true;
                }
                // The oldest entry is dropped whenever the window is full, whether or not the
                // route test matched, before the snapped entry is pushed.
                this.fixWindow.dropOldest();
            }
            this.fixWindow.push(this.currentFix);
        }
        return candidates;
    }

    /**
     * Public entry point: processes one location in place and returns whether it was handled. A
     * handled location still typed "wf" or "dr" becomes "wf2" or "dr2"; a false result from
     * processLocation leaves the type as it was. Any exception thrown while processing is caught,
     * printed and reported as false.
     */
    public boolean locate(BDLocation location) {
        boolean handled;
        try {
            handled = processLocation(location);
            if (handled) {
                if (location.getNetworkLocationType().equals("wf")) {
                    location.setNetworkLocationType("wf2");
                }
                if (location.getNetworkLocationType().equals("dr")) {
                    location.setNetworkLocationType("dr2");
                    return handled;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            handled = false;
        }
        return handled;
    }

    /**
     * Marks the current building's data as available, so the next processLocation call loads its
     * floor plan file.
     */
    void markBuildingPending() {
        this.dataReady = true;
    }

    // Checks whether the location lies inside one of the floor's areas by summing the angles to its corners.
    boolean isOnCycle(BDLocation location) {
        // Seen from a point inside a polygon, the angles to consecutive corners add up to a full
        // turn, so a sum within 0.1 of 2π counts as inside; outside points give a smaller sum.
        // Example: the corners of a square around the point give four angles of π/2, totalling 2π.
        // Primary areas are tried first; a floor without areas gives false.
        ArrayList<ArrayList<Integer>> areas = this.primaryAreas.get(this.floor);
        ArrayList<ArrayList<Integer>> otherAreas = this.secondaryAreas.get(this.floor);
        NodePoint point = new NodePoint();
        point.latitude = location.getLatitude();
        point.longitude = location.getLongitude();
        int index = 0;
        boolean inside;
        while (true) {
            if (areas == null || index >= areas.size()) {
                inside = false;
                break;
            }
            ArrayList<Integer> area = areas.get(index);
            double angleSum = 0.0d;
            for (int i = 0; i < area.size() - 1; i++) {
                angleSum += angleAt(point, this.nodes.get(this.floor).get(area.get(i)), this.nodes.get(this.floor).get(area.get(i + 1)));
            }
            // The angle between the first and last corner closes the loop of corners.
            if (Math.abs(angleAt(point, this.nodes.get(this.floor).get(area.get(0)), this.nodes.get(this.floor).get(area.get(area.size() - 1))) + angleSum - 2.0d * Math.PI) < 0.1d) {
                inside = true;
                break;
            }
            index++;
        }
        if (!inside) {
            for (int i = 0; otherAreas != null && i < otherAreas.size(); i++) {
                ArrayList<Integer> area = otherAreas.get(i);
                double angleSum = 0.0d;
                for (int j = 0; j < area.size() - 1; j++) {
                    angleSum += angleAt(point, this.nodes.get(this.floor).get(area.get(j)), this.nodes.get(this.floor).get(area.get(j + 1)));
                }
                if (Math.abs(angleAt(point, this.nodes.get(this.floor).get(area.get(0)), this.nodes.get(this.floor).get(area.get(area.size() - 1))) + angleSum - 2.0d * Math.PI) < 0.1d) {
                    return true;
                }
            }
        }
        return inside;
    }

    /**
     * State of one "wf" location: rawLatitude and rawLongitude keep the reported position,
     * latitude and longitude the corrected one, and the segment with the routeMatched and atNode
     * flags selects how following "dr" locations are projected.
     */
    private static class FixState {
        private double longitude;
        private double latitude;
        private NodePoint segmentStart;
        private NodePoint segmentEnd;
        /**
         * The edge matches found for this location; adjustLocation pairs them with those of
         * currentFix once this entry is the window's oldest.
         */
        private HashMap<String, Match> candidates = null;
        /**
         * routeMatched is set when the position came from route matching or continues a matched
         * route at a node; atNode when findCandidates snapped the location onto a node.
         */
        private boolean routeMatched = false;
        private boolean atNode = false;
        private double rawLongitude;
        private double rawLatitude;

        private FixState(double rawLongitude, double rawLatitude) {
            this.rawLongitude = rawLongitude;
            this.rawLatitude = rawLatitude;
        }

        private HashMap<String, Match> getCandidates() {
            return this.candidates;
        }

        private void setCandidates(HashMap<String, Match> candidates) {
            this.candidates = candidates;
        }
    }

    /**
     * Holds at most three entries, oldest first; push discards the oldest when three are already
     * held, so isFull means exactly three. Example: pushing d onto [a, b, c] leaves [b, c, d].
     */
    private static class FixWindow {
        private final ArrayDeque<FixState> window = new ArrayDeque<>();

        /**
         * Does nothing on an empty window.
         */
        private void dropOldest() {
            if (this.window.size() > 0) {
                this.window.removeFirst();
            }
        }

        private void push(FixState fix) {
            if (this.window.size() >= 3) {
                this.window.removeFirst();
            }
            this.window.addLast(fix);
        }

        private void clear() {
            this.window.clear();
        }

        private boolean isFull() {
            return this.window.size() == 3;
        }

        private int size() {
            return this.window.size();
        }
    }

    /**
     * One breadth-first search entry; the parent link lets findPaths rebuild a path from a reached
     * target back to the root, and depth counts edges from the root.
     */
    private static class SearchNode {
        private final SearchNode parent;
        private final int nodeId;
        private final int depth;

        private SearchNode(SearchNode parent, int nodeId, int depth) {
            this.parent = parent;
            this.nodeId = nodeId;
            this.depth = depth;
        }
    }
}
