/*
 * Filter definition tree parsed from JSON whose keys match the property names. A filter has a
 * title, a key and a list of choices; each choice may hold a list of children, and children have
 * no list of their own, so the tree reaches at most two levels below the filter. Every level
 * carries name, value and key strings, and choices and children also carry an int position.
 */
package net.duohuo.magappx.circle.forum.model;

import java.util.List;

public class FilterItem {
    private String title;
    private String key;
    private List<ChoicesBean> choices;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ChoicesBean> getChoices() {
        return choices;
    }

    public void setChoices(List<ChoicesBean> choices) {
        this.choices = choices;
    }

    /**
     * Declared static nested so fastjson can create it without an enclosing FilterItem instance.
     */
    public static class ChoicesBean {
        private String name;
        private String value;
        private String key;
        /**
         * Stays 0 when the JSON omits position, which cannot be told apart from an explicit 0.
         */
        private int position;
        /**
         * Null when a choice has no sub-options, so check it before iterating.
         */
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * Same fields as ChoicesBean minus children, which is where the nesting stops.
         */
        public static class ChildrenBeanX {
            private String name;
            private String value;
            private String key;
            private int position;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
