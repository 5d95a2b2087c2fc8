#!/usr/bin/env python3
"""Builds the on-device language detection models in src/main/assets/model from the sentences
here, with Debian's fasttext, tokenising each sentence as LangDetector does."""
import os, re, subprocess, sys, tempfile, unicodedata

HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'model')
CJK = ('CJK', 'HIRAGANA', 'KATAKANA', 'HANGUL', 'FULLWIDTH', 'HALFWIDTH', 'IDEOGRAPHIC')


def tokens(text):
    # The detector's filters: digits and symbols blanked, white space collapsed.
    text = re.sub(r'\s+', ' ', re.sub(r'[0-9]+', ' ', text)).strip()
    raw, cjk, words = [], 0, 0
    for run in re.finditer(r'[0-9]+|[a-zA-Z]+|.', text):
        piece = run.group()
        raw.append(piece)
        if piece == ' ':
            continue
        words += 1
        if len(piece) == 1 and not piece.isascii():
            name = unicodedata.name(piece, '')
            cjk += any(name.startswith(p) for p in CJK) or unicodedata.category(piece).startswith('P') and ord(piece) >= 0x2000
    if cjk > words // 2:
        return True, [t for t in raw if t != ' ']
    out = ['%']
    for t in raw:
        out.extend(['%'] if t == ' ' else list(t))
    return False, out + ['%']


def train(name, languages):
    with tempfile.TemporaryDirectory() as tmp:
        data = os.path.join(tmp, 'train.txt')
        with open(data, 'w') as out:
            for lang in languages:
                for line in open(os.path.join(HERE, lang + '.txt')):
                    # Each sentence also in capitals, as signs and pictures often show text.
                    for text in sorted({line.strip(), line.strip().upper()}):
                        if text:
                            out.write('__label__%s %s\n' % (lang, ' '.join(tokens(text)[1])))
        subprocess.check_call(['fasttext', 'supervised', '-input', data, '-output', os.path.join(tmp, 'm'),
                               '-dim', '16', '-wordNgrams', '3', '-bucket', '1000', '-minCount', '1',
                               '-epoch', '100', '-lr', '0.5', '-loss', 'softmax', '-thread', '1'],
                              stdout=subprocess.DEVNULL)
        os.replace(os.path.join(tmp, 'm.bin'), os.path.join(ASSETS, name))


os.makedirs(ASSETS, exist_ok=True)
train('model_cjk.bin', ['zh', 'ja', 'ko'])
train('model_no_cjk.bin', ['en', 'fr', 'es', 'de', 'it'])
train('model_id_ms.bin', ['id', 'ms'])
