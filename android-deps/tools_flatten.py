#!/usr/bin/env python3
"""Turns deps.xml (the libraries wanted) into the flat, locked dependency list of pom.xml.

Maven resolves Google's POMs badly: they name AARs without <type>, and carry exact version
ranges that clash. This script iterates `mvn dependency:tree -Dverbose` on a scratch POM,
pinning each group:artifact to the highest version seen anywhere (as Gradle would), until
nothing changes; then it writes every artifact once, with its real type and wildcard
exclusions, between pom.head and pom.tail. Run it by hand after editing deps.xml; the build
never runs it.
"""
import os, re, subprocess, sys, tempfile

HERE = os.path.dirname(os.path.abspath(__file__))
M2 = os.path.expanduser('~/.m2/repository')
SKIP_GROUPS = ('com.android.support',)


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 1.5, 'cr': 1.5, 'm': 0.5, 'snapshot': -1}.get(re.sub(r'\d+', '', q), 1.8)
            if q in ('android', 'jre', 'final', 'ga', 'release'):
                rank = 3
            out.append((0 if rank < 3 else 1, rank, q))
    return out


def wanted():
    text = open(os.path.join(HERE, 'deps.xml')).read()
    return [d.split(':') for d in re.findall(r'<dependency>([^<]+)</dependency>', text)]


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def packaging(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], check=True)
    m = re.search(r'<packaging>([^<]+)</packaging>', open(p).read())
    return m.group(1).strip() if m else 'jar'


def scratch_pom(direct, pins):
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
                   for g, a, v, t in direct)
    mgmt = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
                   for (g, a), v in sorted(pins.items()) for t in ('jar', 'aar'))
    return f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>scratch</groupId><artifactId>scratch</artifactId><version>1</version>
<dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>'''


def main():
    direct = wanted()
    pins = {}
    for g, a, v, t in direct:
        pins[(g, a)] = v
    work = tempfile.mkdtemp()
    for rnd in range(30):
        with open(os.path.join(work, 'pom.xml'), 'w') as f:
            f.write(scratch_pom(direct, pins))
        r = subprocess.run(['mvn', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                            f'-DoutputFile={work}/tree.txt'], cwd=work, capture_output=True, text=True)
        seen = {}
        if r.returncode != 0:
            # exact-range clashes: pin the highest of the versions named
            clashes = re.findall(r'([\w.\-]+):([\w.\-]+):\w+:\[([^,\]]+)', r.stdout)
            if not clashes:
                sys.exit(r.stdout[-4000:])
            for g, a, v in clashes:
                seen.setdefault((g, a), set()).add(v)
        else:
            for line in open(os.path.join(work, 'tree.txt')):
                for g, a, t, v in re.findall(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):\w+', line):
                    seen.setdefault((g, a), set()).add(v)
                for g, a, v in re.findall(r'([\w.\-]+):([\w.\-]+):\w+:[\w.\-]+:\w+ - omitted for conflict with ([\w.\-]+)', line):
                    seen.setdefault((g, a), set()).add(v)
                for g, a, v in re.findall(r'([\w.\-]+):([\w.\-]+):\w+:[\w.\-]+:\w+ \(version managed from ([\w.\-]+)', line):
                    seen.setdefault((g, a), set()).add(v)
        changed = False
        for ga, vs in seen.items():
            top = max(vs | ({pins[ga]} if ga in pins else set()), key=vkey)
            if pins.get(ga) != top:
                pins[ga] = top
                changed = True
        print(f'round {rnd + 1}: {len(pins)} pinned, changed={changed}', file=sys.stderr)
        if not changed and r.returncode == 0:
            break
    types = {(g, a): t for g, a, v, t in direct}
    rows = []
    for (g, a), v in sorted(pins.items()):
        if g.startswith(SKIP_GROUPS) or (g, a) not in seen:
            continue
        t = types.get((g, a)) or packaging(g, a, v)
        if t == 'pom':
            continue
        t = 'jar' if t == 'bundle' else t
        rows.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>'
                    f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n')
    head = open(os.path.join(HERE, 'pom.head')).read()
    tail = open(os.path.join(HERE, 'pom.tail')).read()
    with open(os.path.join(HERE, 'pom.xml'), 'w') as f:
        f.write(head + ''.join(rows) + tail)
    print(f'{len(rows)} artifacts written to pom.xml', file=sys.stderr)


if __name__ == '__main__':
    main()
