#!/usr/bin/env python3
"""Recomputes left-out.txt: compiles what the list lets in and adds each source that fails,
until the build compiles. Takes the log of a first run as an optional argument.
Use: python3 tools/left-out.py            (from the repo root)"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "left-out.txt")
KEPT = "target/src-kept/"
ERR = re.compile(r"(?:/|^)" + re.escape(KEPT) + r"((?:src/main/java|src/test/java|stubs)/[^:\s]+\.(?:kt|java))")
SUPER = re.compile(r"^\s*class ([\w.$]+), unresolved supertypes")

def read():
    return set(l.strip() for l in open(LIST) if l.strip()) if os.path.exists(LIST) else set()

def write(paths):
    with open(LIST, "w") as f:
        f.writelines(p + "\n" for p in sorted(paths))

def source_of(cls):
    parts = cls.split(".")
    for n in range(len(parts), 1, -1):
        for root in ("src/main/java", "stubs"):
            for ext in (".kt", ".java"):
                p = os.path.join(root, *parts[:n]) + ext
                if os.path.exists(os.path.join(ROOT, p)):
                    return p
    return None

def failing(log):
    bad = set()
    for line in log.splitlines():
        line = re.sub(r"\x1b\[[0-9;]*m", "", line).replace("[ERROR]", "")
        bad.update(ERR.findall(line))
        m = SUPER.match(line)
        if m and source_of(m.group(1)):
            bad.add(source_of(m.group(1)))
    return bad

def main():
    left = read()
    first = sys.argv[1] if len(sys.argv) > 1 else None
    while True:
        if first:
            log, rc = open(first).read(), 1
            first = None
        else:
            r = subprocess.run(["mvn", "-q", "test-compile"], cwd=ROOT, capture_output=True, text=True)
            log, rc = r.stdout + r.stderr, r.returncode
        if rc == 0:
            print("compiles;", len(left), "left out")
            return
        bad = failing(log) - left
        if not bad:
            sys.stdout.write(log[-4000:])
            sys.exit("build fails with no source to leave out")
        left |= bad
        write(left)
        print("left out", len(bad), "more;", len(left), "in all", flush=True)

main()
