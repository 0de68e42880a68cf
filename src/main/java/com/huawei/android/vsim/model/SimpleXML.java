/*
 * Models an XML tree. Node renders itself and its children recursively as markup through toString,
 * while TextNode renders only its text.
 */
package com.huawei.android.vsim.model;

import java.util.List;

/**
 * simpleXml models
 *
 */
public class SimpleXML {

    /**
     * node
     *
     */
    public static class Node {
        public String name;

        private List<Node> children;
        private List<NodeAttr> attributes;

        @Override
        public String toString() {
            // The output is "<" and name, each attribute followed by a space, ">", each child's
            // text, then "</" name ">" and a newline. Both lists must be non-null when this runs.
            StringBuilder nodeBuilder = new StringBuilder(512);
            nodeBuilder.append('<').append(name).append(' ');
            for (NodeAttr attribute : attributes) {
                nodeBuilder.append(attribute.getAttribute().toString()).append(' ');
            }
            nodeBuilder.append('>');
            for (Node child : children) {
                nodeBuilder.append(child.toString());
            }
            nodeBuilder.append("</").append(name).append(">\n");
            return nodeBuilder.toString();
        }
    }

    /**
     * 文本节点
     *
     */
    public static class TextNode extends Node {
        private String text;

        @Override
        public String toString() {
            // A null text renders as an empty string, so inside a parent it adds no characters.
            return this.text == null ? "" : this.text;
        }
    }
}
