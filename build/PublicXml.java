/*
 * Reads resource numbers from the id tables in the sources and pins them so the resource build
 * assigns the same numbers. main reads every .java and .kt file under SOURCE_DIR, in path order,
 * into tables (type, then name, then number). It then collects the names that each RES_DIR defines
 * into defined. It writes ids_tables.xml, adds the table ids to defined, and only after that
 * writes public.xml, which holds an entry only where defined has that name under the same type.
 * Conflicts and names that can't be pinned go into notes, which are printed once both files exist.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Run by build/public.sh: java build/PublicXml.java OUT_RES_DIR SOURCE_DIR RES_DIR...
 *
 * The id tables of the code (app.res*, app.ids*, app.resources* and any other class that sets an
 * int field to a 0x7f... literal) name resources by number. This writes OUT_RES_DIR/values/
 * public.xml, which makes aapt give each name those tables number, and that the resource
 * directories define, the table's number; and OUT_RES_DIR/values/ids_tables.xml, which declares
 * every name that a table numbers as an id (type byte 0x09), so that all of those are defined.
 */
public class PublicXml {

    /**
     * The type byte of each resource type that the tables number (from the tables' own names). The
     * tables give anim type byte 0x01, which aapt 1 keeps for attr ("First type is not attr!"), so
     * anims are left to aapt's own numbering (README.md, "Resource ids").
     */
    static final Map<Integer, String> TYPES = new TreeMap<>(Map.of(
            0x01, "anim (not fixed)", 0x03, "layout", 0x07, "dimen", 0x08, "drawable", 0x09, "id",
            0x0a, "integer", 0x0e, "mipmap", 0x10, "string"));

    /**
     * The literal must be exactly eight hex digits after 0x or exactly ten decimal digits. The
     * lookahead drops a literal followed by an operator, so x = 0x7f030000 + 1 is not taken as a
     * number.
     */
    static final Pattern FIELD = Pattern.compile(
            "\\b([A-Za-z_$][\\w$]*)\\s*=\\s*(0[xX][0-9a-fA-F]{8}|\\d{10})\\b(?!\\s*[\\-+*/|&])");
    /**
     * DOTALL lets a block comment span lines, and the lazy .*? ends each block at its first
     * closing mark.
     */
    static final Pattern COMMENT = Pattern.compile("/\\*.*?\\*/|//[^\\n]*", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[0]);
        // type -> name -> number
        Map<String, Map<String, Integer>> tables = new TreeMap<>();
        Map<String, String> firstSource = new TreeMap<>();
        List<String> notes = new ArrayList<>();
        List<Path> sources;
        try (Stream<Path> s = Files.walk(Paths.get(args[1]))) {
            sources = s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))
                    .sorted().toList();
        }
        for (Path p : sources) {
            String text = Files.readString(p, StandardCharsets.UTF_8);
            // This is a quick filter before the regexes. Every ten-digit decimal from 0x7f000000
            // to 0x7fffffff (2130706432 to 2147483647) starts with "21", and every hex one starts
            // with 0x7 or 0X7, so a file with none of these can hold no table entry.
            if (!text.contains("21") && !text.contains("0x7") && !text.contains("0X7")) {
                continue;
            }
            // Comments are blanked first, so assignments that are commented out don't count.
            Matcher m = FIELD.matcher(COMMENT.matcher(text).replaceAll(" "));
            while (m.find()) {
                // The second character is a digit only for a decimal literal, because a hex
                // literal has x there. Parsing as long keeps ten-digit decimals and hex values
                // above int range, such as 0xffffffff, from overflowing.
                long v = Character.isDigit(m.group(2).charAt(1)) ? Long.parseLong(m.group(2))
                        : Long.parseLong(m.group(2).substring(2), 16);
                // Only numbers whose top byte is 0x7f are kept; anything else is an ordinary
                // constant.
                if (v < 0x7f000000L || v > 0x7fffffffL) {
                    continue;
                }
                // The cast applies to (v >> 16) before the mask, so the third byte picks the type:
                // 0x7f030012 gives 0x03, layout, and 0x7f010005 gives the anim key.
                String type = TYPES.get((int) (v >> 16) & 0xff);
                if (type == null) {
                    notes.add("no type known for type byte of " + m.group(1) + " = " + m.group(2) + " in " + p);
                    continue;
                }
                // Names are kept per type, so one name can hold one number as a layout and another
                // as an id.
                Map<String, Integer> byName = tables.computeIfAbsent(type, k -> new TreeMap<>());
                Integer old = byName.get(m.group(1));
                String key = type + "/" + m.group(1);
                // The first sighting records the number and its file for later conflict notes. A
                // repeat with the same number is accepted without a note.
                if (old == null) {
                    byName.put(m.group(1), (int) v);
                    firstSource.put(key, p.toString());
                } else if (old != (int) v) {
                    // Two tables number one name differently: the first table (in path order) wins.
                    notes.add(key + ": " + p + " gives 0x" + Long.toHexString(v) + ", kept 0x"
                            + Integer.toHexString(old) + " of " + firstSource.get(key));
                }
            }
        }

        // the names that the resource directories define, by type
        Map<String, Set<String>> defined = new TreeMap<>();
        // Resource directories start at args[2]. A path that is not a directory is passed over.
        for (int i = 2; i < args.length; i++) {
            Path res = Paths.get(args[i]);
            if (!Files.isDirectory(res)) {
                continue;
            }
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path dir : dirs.sorted().toList()) {
                    // The type is the directory name up to its first dash: drawable-xhdpi gives
                    // drawable, and values-zh gives values.
                    String type = dir.getFileName().toString().split("-")[0];
                    if (!Files.isDirectory(dir)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.list(dir)) {
                        for (Path f : files.sorted().toList()) {
                            String file = f.getFileName().toString();
                            // Files whose names start with a dot are ignored.
                            if (file.startsWith(".")) {
                                continue;
                            }
                            if (type.equals("values")) {
                                if (file.endsWith(".xml")) {
                                    readValues(f, defined);
                                }
                            } else {
                                // Outside values, each file defines the name before its first dot,
                                // so icon.9.png defines drawable icon. A name with no dot is taken
                                // whole.
                                defined.computeIfAbsent(type, k -> new TreeSet<>())
                                        .add(file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
                            }
                        }
                    }
                }
            }
        }

        Path values = out.resolve("values");
        Files.createDirectories(values);
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- Generated by build/public.sh: every name that an id table numbers as an id. -->\n<resources>\n");
        // Every id that a table numbers is declared here, whether or not a resource already
        // declares it.
        for (String name : tables.getOrDefault("id", Map.of()).keySet()) {
            ids.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
        }
        ids.append("</resources>\n");
        Files.writeString(values.resolve("ids_tables.xml"), ids.toString(), StandardCharsets.UTF_8);
        // These names join defined after the write so that public.xml pins them. Without this, an
        // id named only in code would fail the check below and get no entry.
        defined.computeIfAbsent("id", k -> new TreeSet<>()).addAll(tables.getOrDefault("id", Map.of()).keySet());

        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- Generated by build/public.sh from the id tables and the defined resources. -->\n<resources>\n");
        int count = 0;
        // The TreeMaps order the output by type and then by name, so repeated runs write identical
        // files.
        for (Map.Entry<String, Map<String, Integer>> t : tables.entrySet()) {
            Set<String> names = defined.getOrDefault(t.getKey(), Set.of());
            // This skips the anim key, the only type name that contains a space, which leaves
            // anims to aapt's numbering.
            if (t.getKey().contains(" ")) {
                continue;
            }
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                // A name not defined under its own type gets no entry. If it is defined under a
                // type the tables don't number it for, a note names the type to use.
                if (!names.contains(e.getKey())) {
                    for (Map.Entry<String, Set<String>> d : defined.entrySet()) {
                        if (d.getValue().contains(e.getKey()) && !tables.getOrDefault(d.getKey(), Map.of()).containsKey(e.getKey())) {
                            notes.add(e.getKey() + " is defined as " + d.getKey() + ", but the tables number it as "
                                    + t.getKey() + ": define it as " + t.getKey() + " for it to keep its number");
                        }
                    }
                } else {
                    // This writes, for example, <public type="layout" name="x" id="0x7f030012"/>.
                    // toHexString gives lowercase digits, and the 0x7f top byte keeps all eight.
                    pub.append("    <public type=\"").append(t.getKey()).append("\" name=\"").append(e.getKey())
                            .append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
                    count++;
                }
            }
        }
        pub.append("</resources>\n");
        Files.writeString(values.resolve("public.xml"), pub.toString(), StandardCharsets.UTF_8);
        // Notes are printed only after both files are written, so a run with notes still leaves
        // its output.
        for (String n : notes) {
            System.err.println("public.sh: " + n);
        }
        System.err.println("public.sh: " + count + " fixed ids");
    }

    /**
     * Adds to defined, by type, the names that one values XML file defines. A file that fails to
     * parse is reported and skipped, and the other files are still read.
     */
    static void readValues(Path f, Map<String, Set<String>> defined) throws IOException {
        NodeList nodes;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            nodes = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement().getChildNodes();
        } catch (Exception e) {
            System.err.println("public.sh: skipped " + f + ": " + e.getMessage());
            return;
        }
        // Only direct children of the root element are read.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            String tag = e.getTagName();
            // <item type="id" name="a"/> counts as id a; any other tag counts as its own tag name,
            // so <string name="b"> counts as string b.
            String type = tag.equals("item") ? e.getAttribute("type") : tag;
            // DOM getAttribute returns "" for a missing attribute, so elements without a type or a
            // name are skipped. <public> entries are skipped so that an existing public.xml
            // doesn't count as definitions.
            if (tag.equals("public") || type.isEmpty() || e.getAttribute("name").isEmpty()) {
                continue;
            }
            defined.computeIfAbsent(type, k -> new TreeSet<>()).add(e.getAttribute("name"));
        }
    }
}
