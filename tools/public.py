#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that src/main/res defines to the value
com/tellato/pop/R.java holds, and declares the ids that layouts create with @+id.
Run from the project's root after adding resources: python3 tools/public.py"""
import glob, os, re
R = {}
kind = None
for line in open("src/main/java/com/tellato/pop/R.java"):
    m = re.match(r"public static final class (\w+) \{", line)
    if m:
        kind = m.group(1)
    m = re.match(r"\s*public static int (\w+) = (-?\d+);", line)
    if m and kind != "styleable":
        R[(kind, m.group(1))] = int(m.group(2))
found, ids = set(), set()
for path in glob.glob("src/main/res/*/*"):
    folder, name = path.split("/")[-2:]
    rtype = folder.split("-")[0]
    if rtype == "values":
        if name == "public.xml":
            continue
        text = open(path).read()
        for tag, n in re.findall(r'<(string|color|dimen|style|array|string-array|integer-array|attr|bool|integer)\s+name="([^"]+)"', text):
            found.add(({"string-array": "array", "integer-array": "array"}.get(tag, tag), n))
        for n in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
            found.add(("id", n))
    else:
        found.add((rtype, name.split(".")[0]))
        if rtype == "layout":
            ids.update(re.findall(r'"@\+id/([^"]+)"', open(path).read()))
out = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
for n in sorted(ids - {n for t, n in found if t == "id"}):
    if ("id", n) in R:
        out.append('  <item type="id" name="%s"/>' % n)
        found.add(("id", n))
for t, n in sorted(found):
    # aapt 1 wants attr as the package's first type (0x01), where R holds anim: anims stay unpinned.
    if t == "anim":
        continue
    v = R.get((t, n.replace(".", "_")))
    if v is not None:
        out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v))
out.append("</resources>")
open("src/main/res/values/public.xml", "w").write("\n".join(out) + "\n")
