#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the numeric id holders.

Every id of ViewIds and material_drawer IdRes is pinned (and declared in ids.xml); a layout, anim,
raw, colour, dimen, array or menu of the other holders is pinned once aapt knows it, i.e. once it
stands in the last build's R (target/generated-sources/r/com/tallatix/R.java). Run it from the
project root after adding such a resource, then build again.
"""
import re

J = 'src/main/java/com/'
HOLDERS = {'id': ['tallatix/ViewIds', 'heinrichreimersoftware/material_drawer/IdRes'],
           'layout': ['tallatix/LayoutIds', 'heinrichreimersoftware/material_drawer/LayoutRes'],
           'anim': ['tallatix/AnimResources'], 'raw': ['tallatix/RawResourceIds'],
           'color': ['heinrichreimersoftware/material_drawer/ColorRes'],
           'dimen': ['heinrichreimersoftware/material_drawer/DimenRes'],
           'array': ['tallatix/ArrayResources'], 'menu': ['tallatix/MenuIds']}


def fields(path):
    return re.findall(r'static final int (\w+)\s*=\s*(\d+)\s*;', open(J + path + '.java').read())


def known():
    try:
        r = open('target/generated-sources/r/com/tallatix/R.java').read()
    except OSError:
        return {}
    return {t: set(re.findall(r'public static final int (\w+)=', body))
            for t, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', r, re.S)}


def main():
    have = known()
    pub, ids = [], set()
    for t, holders in HOLDERS.items():
        seen = {}
        for h in holders:
            for name, value in fields(h):
                seen[name] = int(value)
        for name, value in sorted(seen.items(), key=lambda e: e[1]):
            if t == 'id':
                ids.add(name)
            elif name not in have.get(t, ()):
                continue
            pub.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, name, value))
    with open('src/main/res/values/public.xml', 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(pub))
    with open('src/main/res/values/ids.xml', 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                % '\n'.join('    <item type="id" name="%s"/>' % n for n in sorted(ids)))


main()
