#!/usr/bin/env python3
"""Writes android.content.Context and ContextWrapper from the Robolectric android-all jar with the
three methods that the public SDK the app was written against does not have (getUserId(),
getUser(), getDeviceId()). The app's MyApplication declares static methods of those names; javac
sees only these copies, which the build deletes again after compiling (tests run on the real jar).

usage: strip_hidden.py ANDROID_ALL_JAR OUTPUT_DIR
"""
import os, struct, sys, zipfile

CLASSES = ["android/content/Context.class", "android/content/ContextWrapper.class"]
DROP = {("getUserId", "()I"), ("getUser", "()Landroid/os/UserHandle;"), ("getDeviceId", "()I")}


def strip(data):
    pos = 10
    count = struct.unpack_from(">H", data, 8)[0]
    utf8 = {}
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from(">H", data, pos + 1)[0]
            utf8[i] = data[pos + 3:pos + 3 + length].decode("utf-8", "replace")
            pos += 3 + length
        elif tag in (5, 6):
            pos += 9
            i += 1
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag == 15:
            pos += 4
        elif tag in (7, 8, 16, 19, 20):
            pos += 3
        else:
            raise ValueError("constant pool tag %d" % tag)
        i += 1
    pos += 6
    interfaces = struct.unpack_from(">H", data, pos)[0]
    pos += 2 + 2 * interfaces

    def members(pos):
        n = struct.unpack_from(">H", data, pos)[0]
        pos += 2
        items = []
        for _ in range(n):
            start = pos
            name, desc, attrs = struct.unpack_from(">HHH", data, pos + 2)
            pos += 8
            for _ in range(attrs):
                pos += 6 + struct.unpack_from(">I", data, pos + 2)[0]
            items.append((utf8[name], utf8[desc], data[start:pos]))
        return items, pos

    _, fields_end = members(pos)
    methods, methods_end = members(fields_end)
    kept = [m for m in methods if (m[0], m[1]) not in DROP]
    return (data[:fields_end] + struct.pack(">H", len(kept)) + b"".join(m[2] for m in kept)
            + data[methods_end:])


def main(jar, out):
    with zipfile.ZipFile(jar) as z:
        for name in CLASSES:
            target = os.path.join(out, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(strip(z.read(name)))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
