/*
 * Stand-in for the maps kit's maps-utils KmlLayer (not served here; nothing is drawn): reads a KML
 * document with the JDK's XML parser into KmlPlacemarks (name, description, style, Point /
 * LineString / Polygon coordinates, also inside MultiGeometry) and the document's styles.
 * addLayerToMap() records the layer on its MapClient.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.kml;

import android.content.Context;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KmlLayer {

    private final MapClient map;
    private final Map<String, KmlStyle> styles = new HashMap<>();
    private final List<KmlPlacemark> placemarks = new ArrayList<>();

    public KmlLayer(MapClient map, InputStream stream, Context context) throws IOException {
        this.map = map;
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
        } catch (Exception e) {
            // Any parse failure surfaces as an IOException, whereas the maps-utils KmlLayer also
            // declares XmlPullParserException for malformed input.
            throw new IOException("not a KML document", e);
        }
        readStyles(document);
        // This collects Placemarks at any depth, including those inside Folder or Document
        // containers; maps-utils lists only top-level placemarks in getPlacemarks and reaches the
        // rest through its containers.
        NodeList nodes = document.getElementsByTagName("Placemark");
        for (int i = 0; i < nodes.getLength(); i++) {
            placemarks.add(readPlacemark((Element) nodes.item(i)));
        }
    }

    public List<KmlPlacemark> getPlacemarks() {
        return placemarks;
    }

    public void addLayerToMap() {
        if (!isLayerOnMap()) {
            map.getKmlLayers().add(this);
        }
    }

    public void removeLayerFromMap() {
        map.getKmlLayers().remove(this);
    }

    public boolean isLayerOnMap() {
        return map.getKmlLayers().contains(this);
    }

    private void readStyles(Document document) {
        NodeList nodes = document.getElementsByTagName("Style");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element style = (Element) nodes.item(i);
            Element line = child(style, "LineStyle");
            Element poly = child(style, "PolyStyle");
            Element icon = child(child(style, "IconStyle"), "Icon");
            String width = text(line, "width");
            styles.put(style.getAttribute("id"), new KmlStyle(style.getAttribute("id"),
                    text(line, "color"), width != null ? Float.parseFloat(width) : 1f,
                    text(poly, "color"), text(icon, "href")));
        }
        // A StyleMap stands for its "normal" style.
        NodeList maps = document.getElementsByTagName("StyleMap");
        for (int i = 0; i < maps.getLength(); i++) {
            Element styleMap = (Element) maps.item(i);
            NodeList pairs = styleMap.getElementsByTagName("Pair");
            for (int j = 0; j < pairs.getLength(); j++) {
                Element pair = (Element) pairs.item(j);
                if ("normal".equals(text(pair, "key")) && text(pair, "styleUrl") != null) {
                    KmlStyle normal = styles.get(text(pair, "styleUrl").replaceFirst("^#", ""));
                    if (normal != null) styles.put(styleMap.getAttribute("id"), normal);
                }
            }
        }
    }

    private KmlPlacemark readPlacemark(Element placemark) {
        List<KmlGeometry> geometries = new ArrayList<>();
        readGeometries(placemark, geometries);
        String styleUrl = text(placemark, "styleUrl");
        KmlStyle style = styleUrl != null ? styles.get(styleUrl.replaceFirst("^#", "")) : null;
        return new KmlPlacemark(text(placemark, "name"), text(placemark, "description"), style, geometries);
    }

    private static void readGeometries(Element parent, List<KmlGeometry> geometries) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) continue;
            Element element = (Element) node;
            String tag = element.getTagName();
            if (tag.equals("Point") || tag.equals("LineString")) {
                geometries.add(new KmlGeometry(tag, coordinates(text(element, "coordinates"))));
            } else if (tag.equals("Polygon")) {
                // Inner boundaries are skipped, whereas the maps-utils KmlPolygon keeps them.
                Element outer = child(element, "outerBoundaryIs");
                geometries.add(new KmlGeometry(tag, coordinates(text(child(outer, "LinearRing"), "coordinates"))));
            } else if (tag.equals("MultiGeometry")) {
                // A MultiGeometry is flattened into the placemark's own list, while maps-utils
                // keeps it as one multi-geometry object.
                readGeometries(element, geometries);
            }
        }
    }

    /** KML tuples are "longitude,latitude[,altitude]", separated by white space. */
    private static List<LatLng> coordinates(String text) {
        List<LatLng> points = new ArrayList<>();
        if (text == null) return points;
        for (String tuple : text.trim().split("\\s+")) {
            String[] parts = tuple.split(",");
            if (parts.length >= 2) {
                points.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            }
        }
        return points;
    }

    private static Element child(Element parent, String tag) {
        if (parent == null) return null;
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && ((Element) node).getTagName().equals(tag)) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element parent, String tag) {
        Element element = child(parent, tag);
        return element != null ? element.getTextContent().trim() : null;
    }
}
