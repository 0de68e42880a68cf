/*
 * Models a simple XML tree. Node renders itself and its children recursively as tags with
 * attributes, while TextNode renders only its text.
 */
package com.huawei.skytone.framework.utils.xml;

import java.util.List;

/**
 * 简单XML类
 */
public class SimpleXML {
    /**
     * xml 树节点 类
     */
    public static class Node {
        public String name;
        private List<NodeAttr> attributes;
        private List<Node> children;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(512);
            // The output has the shape <name a="1" >children</name> followed by a newline, with a
            // space after the name and after each attribute.
            builder.append('<').append(name).append(' ');
            for (NodeAttr attr : attributes) {
                builder.append(attr.getAttribute().toString()).append(' ');
            }
            builder.append('>');
            for (Node node : children) {
                builder.append(node.toString());
            }
            builder.append("</").append(name).append(">\n");
            return builder.toString();
        }
    }

    /**
     * xml 文本节点 类
     */
    public static class TextNode extends Node {
        private String text;

        @Override
        public String toString() {
            // A text node ignores name, attributes and children, so it prints no tags.
            return text == null ? "" : text;
        }
    }
}
